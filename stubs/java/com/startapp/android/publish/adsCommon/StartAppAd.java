// Stand-in for the StartApp (Start.io) SDK: the interstitial. It never loads and shows nothing.
// Used because the real SDK can't be had here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
        // Made as a field initializer in an Activity, before the Activity has a base context:
        // nothing here may touch the Context.
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "show: no ad loaded");
    }
}

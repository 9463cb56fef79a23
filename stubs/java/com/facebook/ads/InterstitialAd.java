// Stand-in for the Facebook Audience Network SDK: the interstitial ad. It never loads and shows nothing.
// Used because the real SDK can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // No listener can be set on this stand-in, so a load has no one to tell: it does nothing.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        Log.i("Facebook", "show: no ad loaded");
    }
}

// Stand-in for the InMobi SDK: the interstitial. It never loads and shows nothing.
// Used because the real SDK can't be had here.
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        // The app never asks this interstitial to load, so the listener is never called.
    }

    public void show() {
        Log.i("InMobi", "show: no ad loaded");
    }
}

// Stand-in for the Google Mobile Ads (AdMob) SDK: the interstitial ad. It never loads and shows nothing.
// Used because the real SDK can't be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real ad loads from this unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No listener can be set on this stand-in, so a load has no one to tell: it does nothing.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("AdMob", "show: no ad loaded");
    }
}

// Stand-in for the Google Mobile Ads (AdMob) SDK: the ad event listener. Used because the real SDK can't be had here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

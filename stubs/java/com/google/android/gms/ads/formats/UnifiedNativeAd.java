// Stand-in for the Google Mobile Ads (AdMob) SDK: a loaded native ad. None is ever made, since ads never fill.
// Used because the real SDK can't be had here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

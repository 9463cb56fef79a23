// Stand-in for the Google Mobile Ads (AdMob) SDK: native ad options, which carry nothing here. Used because the real SDK can't be had here.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

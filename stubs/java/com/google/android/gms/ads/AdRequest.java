// Stand-in for the Google Mobile Ads (AdMob) SDK: an ad request, which carries nothing here. Used because the real SDK can't be had here.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

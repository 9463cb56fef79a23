// Stand-in for the AppLovin SDK: ad sizes (only the one the app asks for).
// Used because the real SDK can't be had here.
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}

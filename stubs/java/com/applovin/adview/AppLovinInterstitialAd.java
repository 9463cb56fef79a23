// Stand-in for the AppLovin SDK: the interstitial factory.
// Used because the real SDK can't be had here.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    /**
     * Ignores both arguments, unlike the real factory.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}

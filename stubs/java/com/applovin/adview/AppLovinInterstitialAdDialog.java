// Stand-in for the AppLovin SDK: the interstitial dialog. It shows nothing.
// Used because the real SDK can't be had here.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    AppLovinInterstitialAdDialog() {
    }

    public void showAndRender(AppLovinAd ad) {
        // No ad is ever received here, so the app does not call this.
        Log.i("AppLovin", "show: no ad loaded");
    }
}

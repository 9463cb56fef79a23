// Stand-in for the AppLovin SDK: the ad service. Ads never fill: each load answers "no fill" through
// the listener's failedToReceiveAd.
// Used because the real SDK can't be had here.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(204); // 204: no fill
            }
        });
    }
}

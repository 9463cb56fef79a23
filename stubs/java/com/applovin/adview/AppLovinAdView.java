// Stand-in for the AppLovin SDK: the banner view, a plain empty FrameLayout. Ads never fill: each load
// answers "no fill" through the listener's failedToReceiveAd.
// Used because the real SDK can't be had here.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Unlike the real AppLovin view, this one never fetches or shows an ad.
 */
public class AppLovinAdView extends FrameLayout {

    private AppLovinAdLoadListener listener;

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        final AppLovinAdLoadListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.failedToReceiveAd(204); // 204: no fill
            }
        });
    }
}

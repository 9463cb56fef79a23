// Stand-in for the InMobi SDK: the banner, a plain empty FrameLayout. Ads never fill: each load answers
// "no fill" through the listener's onAdLoadFailed.
// Used because the real SDK can't be had here.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {

    /**
     * Only one value here; the real enum has more.
     */
    public enum AnimationType {
        ROTATE_HORIZONTAL_AXIS
    }

    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        final BannerAdEventListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus());
            }
        });
    }
}

// Stand-in for the Facebook Audience Network SDK: the ad choices view, a plain empty FrameLayout.
// Used because the real SDK can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    /**
     * The ad and layout are ignored, so no AdChoices icon is shown, unlike the real view.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}

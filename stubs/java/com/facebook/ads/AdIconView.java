// Stand-in for the Facebook Audience Network SDK: the ad icon view, a plain empty FrameLayout.
// Used because the real SDK can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

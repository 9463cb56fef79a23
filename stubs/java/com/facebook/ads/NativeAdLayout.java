// Stand-in for the Facebook Audience Network SDK: the native ad container, a plain FrameLayout.
// Used because the real SDK can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

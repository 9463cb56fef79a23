// Stand-in for Google's native ads templates library: a template style, which carries nothing here.
// Used because the real library can't be had here.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    /**
     * Has no style setters, unlike the real builder.
     */
    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}

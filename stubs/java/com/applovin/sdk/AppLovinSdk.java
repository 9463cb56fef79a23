// Stand-in for the AppLovin SDK: the SDK entry point, one shared instance.
// Used because the real SDK can't be had here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    /**
     * Ignores the context, which the real SDK initializes from.
     */
    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}

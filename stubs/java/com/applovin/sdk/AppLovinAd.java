// Stand-in for the AppLovin SDK: a loaded ad. None is ever made, since ads never fill.
// Used because the real SDK can't be had here.
package com.applovin.sdk;

public interface AppLovinAd {
}

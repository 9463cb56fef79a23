// Stand-in for the AppLovin SDK: the ad load listener.
// Used because the real SDK can't be had here.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

// Stand-in for the Facebook Audience Network SDK: a load error; the only one given here is "no fill".
// Used because the real SDK can't be had here.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the real AdError.
 */
public class AdError {

    AdError() {
    }
}

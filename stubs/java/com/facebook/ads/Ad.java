// Stand-in for the Facebook Audience Network SDK: an ad. Used because the real SDK can't be had here.
package com.facebook.ads;

public interface Ad {
}

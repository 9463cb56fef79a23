// Stand-in for the InMobi SDK: the status of a failed load; the only one given here is "no fill".
// Used because the real SDK can't be had here.
package com.inmobi.ads;

/**
 * Carries no status code or message, unlike the real class.
 */
public class InMobiAdRequestStatus {

    InMobiAdRequestStatus() {
    }
}

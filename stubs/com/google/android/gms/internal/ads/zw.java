package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK event receiver that j_2 forwards events to.
 */
public interface zw {
    void c(i5 event);
}

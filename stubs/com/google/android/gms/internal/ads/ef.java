package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK object a broadcast reaches through DispatchReceiver kind 6, with a code.
 */
public interface ef {
    void c(int code);
}

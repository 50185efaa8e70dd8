package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK object a broadcast reaches through DispatchReceiver kind 5.
 */
public interface k8 {
    void c();
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's network type observer: keeps the last network type reported to it
 * (0 unknown, 1 none, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 Ethernet, 8 other, 9 5G SA,
 * 10 5G NSA).
 */
public class xh0 {
    public int networkType;

    /** Reports a network type to the observer. */
    public static void e(int networkType, xh0 observer) {
        observer.networkType = networkType;
    }
}

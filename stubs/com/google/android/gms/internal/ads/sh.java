package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's app-stats message: holds the flag message.
 */
public class sh extends yc1.Message {
    public bj flag;

    public static void A(sh message, bj flag) {
        message.flag = flag;
    }
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's flag message: an enabled flag and a level.
 */
public class bj extends yc1.Message {
    public boolean enabled;
    public int level;

    /** A new builder for an empty message. */
    public static yc1 q() {
        return new yc1(new bj());
    }

    public static void r(bj message, boolean enabled) {
        message.enabled = enabled;
    }

    public static void s(bj message, int level) {
        message.level = level;
    }

    public boolean t() {
        return enabled;
    }
}

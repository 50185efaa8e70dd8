package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player listener that forwards to its video callback {@code v} (may be
 * null).
 */
public class ky implements t9 {
    public nx v;
}

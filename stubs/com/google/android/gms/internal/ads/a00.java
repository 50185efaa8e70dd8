package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's feature constants.
 */
public final class a00 {
    public static final int j0 = 0;

    private a00() {
    }
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's track-selection update: {@code a} and {@code c}.
 */
public class zd {
    public final rd a;
    public final wd c;

    public zd(rd a, wd c) {
        this.a = a;
        this.c = c;
    }
}

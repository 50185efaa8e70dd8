package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's batched playback-info update: two values the player keeps
 * ({@code a}, {@code b}), the new info {@code c} and the number of operations it acknowledges
 * {@code d}.
 */
public class z9 {
    public final int a;
    public final int b;
    public final x9 c;
    public final int d;

    public z9(int a, int b, x9 c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

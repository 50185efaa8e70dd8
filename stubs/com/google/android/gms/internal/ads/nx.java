package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK video callback a {@link ky} listener forwards to: {@code a} gets the
 * player's repeat mode, {@code f} a named event with its payload.
 */
public interface nx {
    void a(int value);

    void f(String event, Object payload);
}

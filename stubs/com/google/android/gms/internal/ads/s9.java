package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's playback error.
 */
public class s9 extends Exception {
    public s9(String message) {
        super(message);
    }
}

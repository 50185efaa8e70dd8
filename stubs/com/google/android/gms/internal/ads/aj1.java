package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK setter that takes a level and an enabled flag.
 */
public interface aj1 {
    void w(int level, boolean enabled);
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK interface that applies its values to a setter (an {@link aj1}).
 */
public interface pg {
    void o(Object setter);
}

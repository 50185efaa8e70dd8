package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's listener type (the members of v9's listener set).
 */
public interface t9 {
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK interface that writes its values into an app-stats builder.
 */
public interface ic0 {
    void z(rh appStatsBuilder);
}

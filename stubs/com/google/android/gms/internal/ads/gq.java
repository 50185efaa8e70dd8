package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's mediation native listener: y() reports the video end.
 */
public interface gq {
    void y();
}

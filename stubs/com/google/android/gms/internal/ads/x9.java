package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's playback info, kept by v9 as {@code o}; carries nothing itself.
 */
public class x9 {
}

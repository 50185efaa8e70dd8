package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK player's track part of a {@link zd} update; carries nothing itself.
 */
public class wd {
}

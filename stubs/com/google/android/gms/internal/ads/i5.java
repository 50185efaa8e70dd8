package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ad SDK event passed to a listener; carries nothing itself.
 */
public class i5 {
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's app-stats builder: a {@link yc1} over an {@link sh}.
 */
public class rh extends yc1 {
    public rh() {
        super(new sh());
    }
}

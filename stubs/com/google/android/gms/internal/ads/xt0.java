package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the ad SDK helper that reports a failure into a pending-failure slot.
 */
public final class xt0 {
    private xt0() {
    }

    public static void G(AtomicReference<Throwable> slot, Throwable failure) {
        slot.set(failure);
    }
}

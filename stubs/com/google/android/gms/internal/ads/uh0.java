package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's posted step: kind 14 runs the {@link zi1} target's step; no other
 * kind is used here.
 */
public final class uh0 implements Runnable {
    public final int kind;
    public final Object target;

    public uh0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((zi1) target).a();
        }
    }
}

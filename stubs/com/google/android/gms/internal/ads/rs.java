package com.google.android.gms.internal.ads;

import mediation.NativeListener;

/**
 * Stand-in for the ad SDK's mediation native listener: passes events to the listener {@code j}.
 */
public class rs implements NativeListener {
    public final gq j;

    public rs(gq listener) {
        this.j = listener;
    }
}

package com.google.android.gms.internal.ads;

import android.os.Handler;

/**
 * Stand-in for the ad SDK listener whose broadcast (DispatchReceiver kind 8) is handled on its own
 * handler {@code b}: the posted step calls {@link #a()}.
 */
public abstract class zi1 {
    public final Handler b;

    public zi1(Handler handler) {
        this.b = handler;
    }

    /** Runs on {@code b} for each broadcast. */
    public abstract void a();
}

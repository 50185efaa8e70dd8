package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the ad SDK's codec input enqueuer: the codec {@code a}, the slot for a pending
 * failure {@code d}, the signal opened on a barrier {@code e}, the shared request pool {@code g}
 * and the lock for secure queueing {@code h}.
 */
public class ul1 {
    /** A condition that {@link #e()} opens. */
    public static final class Signal extends ConditionVariable {
        public void e() {
            open();
        }
    }

    public static final ArrayDeque<tl1> g = new ArrayDeque<>();
    public static final Object h = new Object();

    public final MediaCodec a;
    public final AtomicReference<Throwable> d = new AtomicReference<>();
    public final Signal e = new Signal();

    public ul1(MediaCodec codec) {
        this.a = codec;
    }
}

package com.google.android.gms.internal.ads;

import adload.LoadCallback;

import ads.AdLoadRequest;
import ads.FullScreenCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's app-open ad. {@link #a} loads a blank ad and hands it to the
 * callback on the main looper; {@link #b(Activity)} reports shown at once to {@code b.j} and
 * closes the ad on the next main-looper turn, calling the {@code b.j} in place at that time. A
 * second show fails.
 */
public class vf extends k2.a_2 {
    /** Holds the full-screen callback in {@code j}. */
    public static final class CallbackSlot {
        public FullScreenCallback j;
    }

    public final CallbackSlot b = new CallbackSlot();

    public static void a(Context context, String adUnitId, AdLoadRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new vf()));
    }

    @Override
    protected FullScreenCallback callback() {
        return b.j;
    }

    /** Shows the ad. */
    public void b(Activity activity) {
        c(activity);
    }
}

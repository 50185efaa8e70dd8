package com.google.android.gms.ads.interstitial;

import adload.LoadCallback;

import ads.AdLoadRequest;
import ads.FullScreenCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad. {@link #load} loads a blank ad and hands it to the
 * callback on the main looper; {@link #show} reports shown at once and closes the ad on the next
 * main-looper turn, calling the callback in place at that time. A second show fails.
 */
public class InterstitialAd {
    private FullScreenCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdLoadRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** The full-screen callback in place now. */
    public FullScreenCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShown();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdDismissed();
            }
        });
    }
}

package com.google.android.gms.ads.appopen;

import adload.LoadCallback;

import ads.AdLoadRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the ad SDK's app-open ad. {@link #load} loads a blank ad and hands it to the
 * callback on the main looper; it is shown as the interstitial stand-in shows: reported shown at
 * once, closed on the next main-looper turn. A second show fails.
 */
public class AppOpenAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdLoadRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }
}

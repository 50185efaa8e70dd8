package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes to the platform log under tag "Ads".
 */
public final class pw {
    private pw() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void i(String message, Throwable thrown) {
        Log.w("Ads", message, thrown);
    }
}

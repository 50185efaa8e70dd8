package adsetup;

import android.content.Context;

import callbacks.Listener;

/**
 * Stand-in for the ad SDK's initializer: records that it ran. The listener has no
 * members, so there is nothing to call on it.
 */
public final class AdsInitializer {
    public static boolean initialized;

    private AdsInitializer() {
    }

    public static void initialize(Context context, Listener listener) {
        initialized = true;
    }
}

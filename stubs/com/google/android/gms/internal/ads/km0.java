package com.google.android.gms.internal.ads;

import android.os.Build;

/**
 * Stand-in for the ad SDK's platform constants: {@code a} is the device API level (not final,
 * so a test can set an older level).
 */
public final class km0 {
    public static int a = Build.VERSION.SDK_INT;

    private km0() {
    }
}

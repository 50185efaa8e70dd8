package b3;

import android.app.Activity;

/**
 * Stand-in for the ad SDK hook SuraPlayer calls before showing its interstitial: a plain no-op.
 */
public final class a_2 {
    private a_2() {
    }

    public static void K(Activity activity) {
    }
}

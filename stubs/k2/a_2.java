package k2;

import adload.LoadCallback;

import ads.AdLoadRequest;
import ads.FullScreenCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad. {@link #a} loads a blank ad and hands it to
 * the callback on the main looper; {@link #c} reports shown at once and closes the ad on the next
 * main-looper turn, calling the callback in place at that time. A second show fails.
 */
public class a_2 {
    private FullScreenCallback callback;
    private boolean shown;

    public static void a(Context context, String adUnitId, AdLoadRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    /** Sets the full-screen callback. */
    public void b(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** The full-screen callback in place now. */
    protected FullScreenCallback callback() {
        return callback;
    }

    /** Shows the ad. */
    public void c(Activity activity) {
        if (shown) {
            if (callback() != null) {
                callback().onAdFailedToShow();
            }
            return;
        }
        shown = true;
        if (callback() != null) {
            callback().onAdShown();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback() != null) {
                callback().onAdDismissed();
            }
        });
    }
}

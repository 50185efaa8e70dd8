package viewutil;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Replacement for androidx.core's ViewCompat pieces the code uses: its weak per-view table and
 * offsetLeftAndRight, which the platform View does itself.
 */
public final class ViewHelper {
    /** Per-view data, held weakly so views can be collected. */
    public static final WeakHashMap<View, Object> weakViews = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}

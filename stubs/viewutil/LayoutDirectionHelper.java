package viewutil;

import android.view.View;

/**
 * Replacement for androidx.core's ViewCompat.getLayoutDirection: the platform View's resolved
 * layout direction (0 left-to-right, 1 right-to-left).
 */
public final class LayoutDirectionHelper {
    private LayoutDirectionHelper() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}

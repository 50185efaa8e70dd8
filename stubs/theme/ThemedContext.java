package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Replacement for AppCompat's ContextThemeWrapper: the platform android.view.ContextThemeWrapper,
 * a context that applies the given theme over its base context.
 */
public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}

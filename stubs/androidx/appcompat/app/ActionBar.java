package androidx.appcompat.app;

/**
 * Replacement for AppCompat's ActionBar, reduced to its display options (the platform's values)
 * and its LayoutParams.
 */
public abstract class ActionBar {
    public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;
    public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    /**
     * The platform android.app.ActionBar.LayoutParams for a custom view, wrap-content wide and as
     * tall as the bar.
     */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams() {
            super(WRAP_CONTENT, MATCH_PARENT);
        }
    }
}

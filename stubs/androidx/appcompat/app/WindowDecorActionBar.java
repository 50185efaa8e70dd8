package androidx.appcompat.app;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

/**
 * Replacement for AppCompat's action bar (WindowDecorActionBar): hands everything to the platform
 * android.app.ActionBar of the activity's window.
 */
public class WindowDecorActionBar extends ActionBar {
    /** The platform bar that does the work. */
    public final android.app.ActionBar bar;
    /** The bar's background holder. */
    public final ActionBarContainer mContainerView;
    /** The bar's content (custom view). */
    public final ToolbarWidgetWrapper mDecorToolbar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
        this.mContainerView = new ActionBarContainer(bar);
        this.mDecorToolbar = new ToolbarWidgetWrapper(bar);
    }

    /** Sets the display options selected by mask (ActionBar.DISPLAY_* values) to options. */
    public void setDisplayOptions(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }
}

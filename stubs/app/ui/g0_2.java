package app.ui;

import android.app.ActionBar;

import androidx.appcompat.widget.ActionBarContainer;

import k.b3_2;

/**
 * Replacement for AppCompat's action bar (WindowDecorActionBar): hands everything to the platform
 * android.app.ActionBar of the activity's window.
 */
public class g0_2 {
    /** The platform bar that does the work. */
    public final ActionBar bar;
    /** The bar's background holder. */
    public final ActionBarContainer s;
    /** The bar's content (custom view). */
    public final b3_2 t;

    public g0_2(ActionBar bar) {
        this.bar = bar;
        this.s = new ActionBarContainer(bar);
        this.t = new b3_2(bar);
    }

    /** Sets the display options selected by mask (ActionBar.DISPLAY_* values) to options. */
    public void r0(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }
}

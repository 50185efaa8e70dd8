package app.ui;

import android.app.ActionBar;

/**
 * Replacement for AppCompat's ActionBar.LayoutParams (also named f.a_2 in the code): the platform
 * android.app.ActionBar.LayoutParams for a custom view, wrap-content wide and as tall as the bar.
 */
public class a_2 extends ActionBar.LayoutParams {
    public a_2() {
        super(WRAP_CONTENT, MATCH_PARENT);
    }
}

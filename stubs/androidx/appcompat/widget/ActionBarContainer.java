package androidx.appcompat.widget;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Replacement for AppCompat's ActionBarContainer, reduced to the bar background: the drawable is
 * handed to the platform android.app.ActionBar.
 */
public class ActionBarContainer {
    public final ActionBar bar;

    public ActionBarContainer(ActionBar bar) {
        this.bar = bar;
    }

    public void setPrimaryBackground(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}

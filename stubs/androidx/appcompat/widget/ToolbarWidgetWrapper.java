package androidx.appcompat.widget;

import android.app.ActionBar;
import android.view.View;

/**
 * Replacement for AppCompat's toolbar wrapper (ToolbarWidgetWrapper), reduced to the custom view:
 * the view goes to the platform android.app.ActionBar. It shows once DISPLAY_SHOW_CUSTOM is set.
 */
public class ToolbarWidgetWrapper {
    public final ActionBar bar;

    public ToolbarWidgetWrapper(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the bar's custom view; the view keeps the layout params it carries. */
    public void setCustomView(View view) {
        bar.setCustomView(view);
    }
}

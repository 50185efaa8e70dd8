package k;

import android.app.ActionBar;
import android.view.View;

/**
 * Replacement for AppCompat's toolbar wrapper (ToolbarWidgetWrapper), reduced to the custom view:
 * the view goes to the platform android.app.ActionBar. It shows once DISPLAY_SHOW_CUSTOM is set.
 */
public class b3_2 {
    public final ActionBar bar;

    public b3_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the bar's custom view; the view keeps the layout params it carries. */
    public void a(View view) {
        bar.setCustomView(view);
    }
}

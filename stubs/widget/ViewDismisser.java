package widget;

import android.view.View;

/**
 * Stand-in for the swipe-dismiss accessibility action interface: dismisses a view, true when done.
 */
public interface ViewDismisser {
    boolean a(View view);
}

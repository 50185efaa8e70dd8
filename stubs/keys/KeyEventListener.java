package keys;

import android.view.KeyEvent;

/**
 * Replacement for androidx.core's KeyEventDispatcher.Component: something that is offered key
 * events and says whether it consumed them.
 */
public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}

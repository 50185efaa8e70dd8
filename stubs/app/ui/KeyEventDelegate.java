package app.ui;

import android.view.KeyEvent;

/**
 * Replacement for the AppCompat delegate's key handling as KeyEventForwarder sees it: the handler
 * that a forwarded key event goes to; true means consumed.
 */
public interface KeyEventDelegate {
    boolean onKeyEvent(KeyEvent event);
}

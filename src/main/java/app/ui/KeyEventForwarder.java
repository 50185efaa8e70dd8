/*
 * Adapts a KeyEventDelegate to the KeyEventListener interface, passing each key event straight
 * through and returning the delegate's result unchanged.
 */
package app.ui;

import android.view.KeyEvent;

import keys.KeyEventListener;

public final class KeyEventForwarder implements KeyEventListener {
    public final KeyEventDelegate delegate;

    public KeyEventForwarder(KeyEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return this.delegate.onKeyEvent(event);
    }
}

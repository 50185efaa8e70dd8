/*
 * A Listener implementation that declares no members and does nothing by itself.
 */
package app.quran.ui;

import callbacks.Listener;

public final class NoOpConsentListener implements Listener {
    public NoOpConsentListener() {
    }
}

package app.ui;

/**
 * Replacement for a library's broadcast callback as DispatchReceiver kind 0 uses it: told each
 * time the receiver gets a broadcast.
 */
public interface BroadcastObserver {
    void onBroadcast();
}

package tracker;

import android.content.Intent;

/**
 * Replacement for work-manager's BroadcastReceiverConstraintTracker as DispatchReceiver kind 1
 * uses it: a tracker that reads its state from the broadcasts it is given.
 */
public abstract class BroadcastTracker {
    /** Called with each (non-null) broadcast intent the tracker's receiver gets. */
    public abstract void onBroadcastReceived(Intent intent);
}

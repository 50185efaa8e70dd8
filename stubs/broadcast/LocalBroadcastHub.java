package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for local-broadcast's LocalBroadcastManager (DispatchReceiver kind 3 delivers to
 * it): holds the registered receivers with their IntentFilters, in registration order. Changes
 * and deliveries hold the hub's lock.
 */
public class LocalBroadcastHub {
    public final Map<BroadcastReceiver, IntentFilter> receiverFilters = new LinkedHashMap<>();

    /** A receiver holds one filter; registering it again replaces its filter. */
    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receiverFilters.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receiverFilters.remove(receiver);
    }
}

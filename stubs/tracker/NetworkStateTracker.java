package tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Replacement for work-manager's NetworkStateTracker (broadcast form, DispatchReceiver kind 2):
 * keeps whether the device has a connected network, read from the platform ConnectivityManager.
 */
public class NetworkStateTracker {
    public static final String TAG = "NetworkStateTracker";

    public final Context context;
    /** The last state set: true while the active network is connected. */
    public boolean connected;

    public NetworkStateTracker(Context context) {
        this.context = context;
    }

    /** Whether the ConnectivityManager's active network is connected now. */
    public boolean readState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setState(boolean connected) {
        this.connected = connected;
    }
}

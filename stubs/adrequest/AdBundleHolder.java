package adrequest;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's request-builder state: the test device ids and the network
 * extras bundles keyed by adapter class name, copied into each request built from it.
 */
public class AdBundleHolder {
    public final List<String> testDevices = new ArrayList<>();
    public final Bundle networkExtras = new Bundle();
}

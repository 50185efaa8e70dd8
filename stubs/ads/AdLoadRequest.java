package ads;

import adrequest.AdBundleHolder;

import android.os.Bundle;
import android.support.v4.media.session.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad request, one class for every ad kind. It keeps a copy of
 * the test devices and network extras its builder ({@code j_2(13)}, an {@link AdBundleHolder})
 * held when the request was built. Nothing is sent anywhere.
 */
public class AdLoadRequest {
    public final List<String> testDevices;
    public final Bundle networkExtras;

    public AdLoadRequest(j_2 builder) {
        AdBundleHolder holder = (AdBundleHolder) builder.j;
        this.testDevices = new ArrayList<>(holder.testDevices);
        this.networkExtras = new Bundle(holder.networkExtras);
    }
}

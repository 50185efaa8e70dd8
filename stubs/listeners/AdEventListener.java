package listeners;

import com.google.android.gms.internal.ads.i5;

/**
 * Stand-in for the ad SDK listener that receives ad events.
 */
public interface AdEventListener {
    void c(i5 event);
}

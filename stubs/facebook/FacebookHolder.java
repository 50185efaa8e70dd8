package facebook;

import com.google.ads.mediation.facebook.FacebookAdapter;

/**
 * Stand-in for the Facebook mediation object that holds its adapter.
 */
public class FacebookHolder {
    public final FacebookAdapter adapter;

    public FacebookHolder(FacebookAdapter adapter) {
        this.adapter = adapter;
    }
}

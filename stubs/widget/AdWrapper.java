package widget;

import android.content.Context;

/**
 * Stand-in for the ad SDK object made for a Context by the factory in j_2: keeps the Context.
 */
public class AdWrapper {
    public final Context context;

    public AdWrapper(Context context) {
        this.context = context;
    }
}

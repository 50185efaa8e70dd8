package source;

import android.content.Context;

/**
 * Stand-in for the ad SDK holder of a Context.
 */
public class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}

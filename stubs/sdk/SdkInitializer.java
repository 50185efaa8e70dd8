package sdk;

import android.content.Context;

/**
 * Stand-in for the SDK set-up hook MyApplication calls while attaching its base context: it
 * fetches nothing and only counts its calls and keeps the last context.
 */
public final class SdkInitializer {
    public static int calls;
    public static Context context;

    private SdkInitializer() {
    }

    public static void init(Context ctx) {
        calls++;
        context = ctx;
    }
}

package consent;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's main-thread handle: a handler on the main looper. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}

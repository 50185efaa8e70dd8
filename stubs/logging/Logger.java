package logging;

import android.util.Log;

/**
 * Replacement for work-manager's Logger: one shared logger that writes through android.util.Log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

package checks;

import android.os.Looper;

/**
 * Replacement for the libraries' precondition checks that the code calls: a null check and a
 * main-thread check.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException when value is null; otherwise gives it back. */
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Throws IllegalStateException with message unless called on the main looper's thread. */
    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

package android.support.v4.media.session;

import java.util.Objects;

/**
 * Replacement for a small helper of the media library: a check on a session listener entry. No
 * instance is ever made; k_2's constructor takes one only as an optional argument (the service
 * passes null).
 */
public final class f_2 {
    private f_2() {
    }

    /** Checks that a listener entry is present. */
    public static void v(Object entry) {
        Objects.requireNonNull(entry);
    }
}

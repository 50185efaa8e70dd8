package android.support.v4.media.session;

/**
 * Replacement for MediaSessionCompat.Token (written as a top-level class under that binary name,
 * since the code names it {@code MediaSessionCompat$Token}): the platform session token {@code j}
 * and the optional extra binder {@code k}.
 */
public final class MediaSessionCompat$Token {
    /** The platform android.media.session.MediaSession.Token. */
    public final Object j;
    /** The session's extra binder, or null when there is none (yet). */
    public e_2 k;

    public MediaSessionCompat$Token(Object token, e_2 extraBinder) {
        this.j = token;
        this.k = extraBinder;
    }
}

package android.support.v4.media.session;

import android.content.Context;

import java.util.ArrayList;

/**
 * Replacement for MediaSessionCompat: wraps a platform android.media.session.MediaSession
 * (in {@code k_3}). G installs a callback, H publishes a playback state, release releases the
 * session; k_3 publishes metadata (h), activates (g) and gives the token (b).
 */
public final class k_2 {
    /** The implementation holding the platform session. */
    public final p_2 k_3;
    /** Listeners for the session's active state; none are ever registered. */
    public final ArrayList m = new ArrayList();

    /** The second argument is unused (the service passes null). */
    public k_2(Context context, f_2 unused) {
        k_3 = new p_2(context, context.getPackageName());
    }

    /**
     * Installs the callback: the platform session's onPlay, onPause, onSkipToNext,
     * onSkipToPrevious, onSeekTo and onStop call its j, i, l, m, k and g.
     */
    public void G(o_2 callback) {
        k_3.setCallback(callback);
    }

    /** Publishes the playback state on the platform session. */
    public void H(PlaybackStateCompat state) {
        k_3.setPlaybackState(state);
    }

    /** Releases the platform session. */
    public void release() {
        k_3.session.release();
    }
}

package android.support.v4.media.session;

import android.media.session.PlaybackState;

import java.lang.ref.WeakReference;

/**
 * Replacement for MediaSessionCompat.Callback: the base of session callbacks (l_2).
 * MediaSessionCompat.setCallback installs it; the platform session's play, pause, next, previous, seek and stop then
 * reach j, i, l, m, k and g. The base methods do nothing.
 */
public class o_2 {
    /** The session (its implementation) this callback is installed on; empty until setCallback. */
    public WeakReference<MediaSessionCompat.MediaSessionImplApi21> c = new WeakReference<>(null);

    /** The argument (subclasses pass 0) selects nothing; there is one kind of callback. */
    public o_2(int kind) {
    }

    /**
     * A play/pause press (m_2 kind 0, message 1): pauses (i) while the session publishes PLAYING,
     * otherwise plays (j).
     */
    public void d() {
        MediaSessionCompat.MediaSessionImplApi21 session = c.get();
        if (session == null) {
            return;
        }
        PlaybackState state = session.playbackState;
        if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
            i();
        } else {
            j();
        }
    }

    /** Stop. */
    public void g() {
    }

    /** Pause. */
    public void i() {
    }

    /** Play. */
    public void j() {
    }

    /** Seek to a position in milliseconds. */
    public void k(long position) {
    }

    /** Skip to next. */
    public void l() {
    }

    /** Skip to previous. */
    public void m() {
    }
}

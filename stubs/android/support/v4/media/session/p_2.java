package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Replacement for the media session implementation behind k_2 ({@code k_2.k_3}): owns the
 * platform {@link MediaSession} and keeps what was last handed to it, so a test can read the
 * published state and metadata and call the installed platform callback.
 */
public final class p_2 {
    public final MediaSession session;
    /** The platform callback installed by k_2.G, or null. */
    public MediaSession.Callback callback;
    /** The last playback state given to the platform session, or null. */
    public PlaybackState playbackState;
    /** The last metadata given to the platform session, or null. */
    public MediaMetadata metadata;
    /** Who drives the session during the current callback (set around o_2.d), or null. */
    public androidx.media.a_2 controllerInfo;

    private MediaSessionCompat$Token token;

    public p_2(Context context, String tag) {
        session = new MediaSession(context, tag);
        if (Build.VERSION.SDK_INT < 26) {
            // Before Android 8 the session gets media buttons and transport controls only when
            // it asks for them.
            session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        }
    }

    /** The session's token, for the notification's media style. */
    public MediaSessionCompat$Token b() {
        if (token == null) {
            token = new MediaSessionCompat$Token(session.getSessionToken(), null);
        }
        return token;
    }

    public void c(androidx.media.a_2 info) {
        controllerInfo = info;
    }

    /** Makes the session active. */
    public void g() {
        session.setActive(true);
    }

    /** Publishes the metadata. */
    public void h(MediaMetadataCompat values) {
        metadata = values.getMediaMetadata();
        session.setMetadata(metadata);
    }

    void setPlaybackState(PlaybackStateCompat state) {
        playbackState = state.getPlaybackState();
        session.setPlaybackState(playbackState);
    }

    void setCallback(final o_2 target) {
        target.c = new java.lang.ref.WeakReference<>(this);
        callback = new MediaSession.Callback() {
            @Override
            public void onPlay() {
                target.j();
            }

            @Override
            public void onPause() {
                target.i();
            }

            @Override
            public void onSkipToNext() {
                target.l();
            }

            @Override
            public void onSkipToPrevious() {
                target.m();
            }

            @Override
            public void onSeekTo(long position) {
                target.k(position);
            }

            @Override
            public void onStop() {
                target.g();
            }
        };
        session.setCallback(callback);
    }
}

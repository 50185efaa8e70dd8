package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Replacement for MediaSessionCompat: wraps a platform android.media.session.MediaSession
 * (in {@code mImpl}), which publishes metadata, activates and gives the token.
 */
public final class MediaSessionCompat {
    /** The implementation holding the platform session. */
    public final MediaSessionImplApi21 mImpl;
    /** Listeners for the session's active state; none are ever registered. */
    public final ArrayList<Object> mActiveListeners = new ArrayList<>();

    public MediaSessionCompat(Context context) {
        mImpl = new MediaSessionImplApi21(context, context.getPackageName());
    }

    /**
     * Installs the callback: the platform session's onPlay, onPause, onSkipToNext,
     * onSkipToPrevious, onSeekTo and onStop call its methods of the same names.
     */
    public void setCallback(Callback callback) {
        mImpl.setCallback(callback);
    }

    /** Publishes the playback state on the platform session. */
    public void setPlaybackState(PlaybackStateCompat state) {
        mImpl.setPlaybackState(state);
    }

    /** Releases the platform session. */
    public void release() {
        mImpl.session.release();
    }

    /**
     * Replacement for the media session implementation ({@code mImpl}): owns the platform
     * {@link MediaSession} and keeps what was last handed to it, so a test can read the published
     * state and metadata and call the installed platform callback.
     */
    public static final class MediaSessionImplApi21 {
        public final MediaSession session;
        /** The platform callback installed by setCallback, or null. */
        public MediaSession.Callback callback;
        /** The last playback state given to the platform session, or null. */
        public PlaybackState playbackState;
        /** The last metadata given to the platform session, or null. */
        public MediaMetadata metadata;
        /** Who drives the session during the current callback (set around Callback.handleMediaPlayPause), or null. */
        public androidx.media.MediaSessionManager.RemoteUserInfo controllerInfo;

        private MediaSessionCompat$Token token;

        public MediaSessionImplApi21(Context context, String tag) {
            session = new MediaSession(context, tag);
            if (Build.VERSION.SDK_INT < 26) {
                // Before Android 8 the session gets media buttons and transport controls only when
                // it asks for them.
                session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            }
        }

        /** The session's token, for the notification's media style. */
        public MediaSessionCompat$Token getSessionToken() {
            if (token == null) {
                token = new MediaSessionCompat$Token(session.getSessionToken(), null);
            }
            return token;
        }

        public void setCurrentControllerInfo(androidx.media.MediaSessionManager.RemoteUserInfo info) {
            controllerInfo = info;
        }

        /** Makes the session active or inactive. */
        public void setActive(boolean active) {
            session.setActive(active);
        }

        /** Publishes the metadata. */
        public void setMetadata(MediaMetadataCompat values) {
            metadata = values.getMediaMetadata();
            session.setMetadata(metadata);
        }

        void setPlaybackState(PlaybackStateCompat state) {
            playbackState = state.getPlaybackState();
            session.setPlaybackState(playbackState);
        }

        void setCallback(final Callback target) {
            target.mSessionImpl = new WeakReference<>(this);
            callback = new MediaSession.Callback() {
                @Override
                public void onPlay() {
                    target.onPlay();
                }

                @Override
                public void onPause() {
                    target.onPause();
                }

                @Override
                public void onSkipToNext() {
                    target.onSkipToNext();
                }

                @Override
                public void onSkipToPrevious() {
                    target.onSkipToPrevious();
                }

                @Override
                public void onSeekTo(long position) {
                    target.onSeekTo(position);
                }

                @Override
                public void onStop() {
                    target.onStop();
                }
            };
            session.setCallback(callback);
        }
    }

    /**
     * Replacement for MediaSessionCompat.Callback: the base of session callbacks (l_2). setCallback
     * installs it; the platform session's play, pause, next, previous, seek and stop then reach the
     * methods of the same names. The base methods do nothing.
     */
    public static class Callback {
        /**
         * The session (its implementation) this callback is installed on; empty until
         * setCallback.
         */
        public WeakReference<MediaSessionImplApi21> mSessionImpl = new WeakReference<>(null);

        /**
         * A play/pause press (m_2 kind 0, message 1): pauses while the session publishes PLAYING,
         * otherwise plays.
         */
        public void handleMediaPlayPause() {
            MediaSessionImplApi21 session = mSessionImpl.get();
            if (session == null) {
                return;
            }
            PlaybackState state = session.playbackState;
            if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                onPause();
            } else {
                onPlay();
            }
        }

        /** Stop. */
        public void onStop() {
        }

        /** Pause. */
        public void onPause() {
        }

        /** Play. */
        public void onPlay() {
        }

        /** Seek to a position in milliseconds. */
        public void onSeekTo(long position) {
        }

        /** Skip to next. */
        public void onSkipToNext() {
        }

        /** Skip to previous. */
        public void onSkipToPrevious() {
        }
    }
}

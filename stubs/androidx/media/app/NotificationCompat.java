package androidx.media.app;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

/** Replacement for the media library's NotificationCompat, reduced to its media style. */
public class NotificationCompat {
    /**
     * Replacement for the media notification style: a platform {@link Notification.MediaStyle}
     * tied to the session token {@code mToken}, showing the actions at the indexes
     * {@code mActionsToShowInCompact} in compact view.
     */
    public static class MediaStyle {
        /** Indexes of the actions shown in the compact view. */
        public int[] mActionsToShowInCompact;
        /** The media session's token. */
        public MediaSessionCompat$Token mToken;

        /** The platform style for Notification.Builder.setStyle. */
        public Notification.MediaStyle toPlatformStyle() {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (mActionsToShowInCompact != null) {
                style.setShowActionsInCompactView(mActionsToShowInCompact);
            }
            if (mToken != null) {
                style.setMediaSession((MediaSession.Token) mToken.j);
            }
            return style;
        }
    }
}

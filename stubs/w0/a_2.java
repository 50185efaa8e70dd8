package w0;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

/**
 * Replacement for the media notification style: a platform {@link Notification.MediaStyle} tied
 * to the session token {@code f}, showing the actions at the indexes {@code e} in compact view.
 */
public class a_2 {
    /** Indexes of the actions shown in the compact view. */
    public int[] e;
    /** The media session's token. */
    public MediaSessionCompat$Token f;

    /** The argument (1 from the service) selects nothing; there is one kind of style. */
    public a_2(int kind) {
    }

    /** The platform style for Notification.Builder.setStyle. */
    public Notification.MediaStyle b() {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (e != null) {
            style.setShowActionsInCompactView(e);
        }
        if (f != null) {
            style.setMediaSession((MediaSession.Token) f.j);
        }
        return style;
    }
}

/*
 * Builds a platform MediaController from the session token. When the token has no k yet, it asks
 * the session for one by sending the GET_EXTRA_BINDER command with a result receiver. The pending
 * list b is only acted on once k is present.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class i_2 {

    public final Object a = new Object();
    public final ArrayList b = new ArrayList();
    public final HashMap c = new HashMap();
    public final MediaSessionCompat$Token d;

    public i_2(final Context context, MediaSessionCompat$Token sessionToken) {
        this.d = sessionToken;
        final MediaController mediaController = new MediaController(context, (MediaSession.Token) sessionToken.j);
        if (sessionToken.k == null) {
            MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver cb = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(null);
            // The receiver holds this controller only weakly, so a reply that is still pending
            // does not keep the controller alive.
            cb.j = new WeakReference<>(this);
            mediaController.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, cb);
        }
    }

    public final void a() {
        // While the token's k is null this returns at once, and entries in b stay queued for a
        // later call.
        if (d.k == null) {
            return;
        } else {
            Iterator iterator = this.b.iterator();

            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                h_2 token = new h_2();
                this.c.put(null, token);
                // a pending entry always ends in a NullPointerException
                throw null;
            }

            this.b.clear();
        }

    }
}

/*
 * Handler that routes each message by the kind fixed at construction to the owner held in b. Kind
 * 0 runs a media-session play/pause; kind 1 does nothing; kind 2 dispatches dialog button clicks
 * and dismissals. Kind 3 applies player state changes for messages 0 to 8 and notifies the
 * player's listeners. Any other kind queues MediaCodec input buffers described by pooled tl1
 * requests. Senders must use the what codes, arg1 values and obj types that each branch casts to.
 */
package android.support.v4.media.session;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.s9;
import com.google.android.gms.internal.ads.t9;
import com.google.android.gms.internal.ads.tl1;
import com.google.android.gms.internal.ads.ul1;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.x9;
import com.google.android.gms.internal.ads.xt0;
import com.google.android.gms.internal.ads.z9;
import com.google.android.gms.internal.ads.zd;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class m_2 extends Handler {
    /**
     * Fixes the branch and the type b must have: 0 a session Callback, 1 a u_2, 2 a WeakReference
     * to a dialog, 3 a v9, any other value a ul1.
     */
    public final int a;
    public final Object b;

    public m_2(Object target, Looper looper, int kind) {
        // Messages run on the given looper's thread.
        super(looper);
        a = kind;
        this.b = target;
    }

    public m_2(DialogInterface dialogInterface) {
        // Uses the calling thread's looper, and keeps the dialog only weakly, so queued messages
        // do not hold it alive.
        super();
        a = 2;
        this.b = new WeakReference<>(dialogInterface);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (a) {
            case 0:
                // Any other what value is ignored for kind 0.
                if (message.what == 1) {
                    // The current info is set only for the duration of handleMediaPlayPause() and
                    // cleared to null afterwards. This is skipped when the callbacks reference was
                    // already collected.
                    MediaSessionCompat.MediaSessionImplApi21 serviceCallbacks = ((MediaSessionCompat.Callback) b).mSessionImpl.get();
                    if (serviceCallbacks != null) {
                        serviceCallbacks.setCurrentControllerInfo((androidx.media.MediaSessionManager.RemoteUserInfo) message.obj);
                        ((MediaSessionCompat.Callback) b).handleMediaPlayPause();
                        serviceCallbacks.setCurrentControllerInfo(null);
                    }
                }
                break;
            case 1:
                ((u_2) b).getClass();
                break;

            case 2:
                int what = message.what;
                // Button constants are -1, -2 and -3, so they cannot clash with 1, which means
                // dismiss; the dialog handed to the listener is null once it has been collected.
                if (what == DialogInterface.BUTTON_POSITIVE || what == DialogInterface.BUTTON_NEUTRAL || what == DialogInterface.BUTTON_NEGATIVE) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) b).get(), message.what);
                }
                else if (message.what == 1) {
                    ((DialogInterface) message.obj).dismiss();
                }
                break;
            case 3:
                // Counters k and j gate updates: cases 3 and 6 apply only while k is zero, and
                // cases 4 and 5 only while j is zero.
                v9 player = (v9) b;
                CopyOnWriteArraySet listeners = player.d;
                Iterator iterator;
                switch (message.what) {
                    case 0:
                        // Lowers k; while k stays above zero, cases 3 and 6 skip their updates.
                        player.k--;
                        return;
                    case 1:
                        // i is set before any listener runs, and each ky listener with a non-null
                        // v receives the new value.
                        player.i = message.arg1;
                        iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            t9 listener = (t9) iterator.next();
                            nx callback = ((ky) listener).v;
                            if (callback != null) {
                                callback.a(player.i);
                            }
                        }
                        return;
                    case 2:
                        iterator = listeners.iterator();

                        // Listeners are only visited here and in the later loops; none of them is
                        // called.
                        while (iterator.hasNext()) {
                            ((t9) iterator.next()).getClass();
                        }
                        return;
                    case 3:
                        if (player.k == 0) {
                            zd update = (zd) message.obj;
                            // g is set only when the update arrives with k at zero.
                            player.g = true;
                            rd rdInfo = update.a;
                            wd wdInfo = (wd) update.c;
                            iterator = listeners.iterator();

                            while (iterator.hasNext()) {
                                ((t9) iterator.next()).getClass();
                            }
                        }
                        return;
                    case 4:
                        // Example: with j at 2, the first message only lowers it to 1; the second
                        // brings it to 0, stores obj in o, and visits listeners if arg1 is
                        // nonzero.
                        --player.j;
                        if (player.j == 0) {
                            player.o = (x9) message.obj;
                            if (message.arg1 != 0) {
                                iterator = listeners.iterator();

                                while (iterator.hasNext()) {
                                    ((t9) iterator.next()).getClass();
                                }
                            }
                        }
                        return;
                    case 5:
                        // Unlike case 4, j is not lowered here; o is replaced only when j is
                        // already zero.
                        if (player.j == 0) {
                            player.o = (x9) message.obj;
                            iterator = listeners.iterator();

                            while (iterator.hasNext()) {
                                ((t9) iterator.next()).getClass();
                            }
                        }
                        return;
                    case 6:
                        z9 info = (z9) message.obj;
                        // j drops by info.d even while k is nonzero, so j at 3 and d at 2 leaves
                        // 1; l, m and o are replaced together only when k is zero.
                        player.j -= info.d;
                        if (player.k == 0) {
                            player.l = info.a;
                            player.m = info.b;
                            player.o = info.c;
                            iterator = listeners.iterator();

                            while (iterator.hasNext()) {
                                ((t9) iterator.next()).getClass();
                            }
                        }
                        return;
                    case 7:
                        da params = (da) message.obj;
                        // Parameters equal to the current n are dropped, so only a change replaces
                        // n.
                        if (!player.n.equals(params)) {
                            player.n = params;
                            iterator = listeners.iterator();

                            while (iterator.hasNext()) {
                                ((t9) iterator.next()).getClass();
                            }
                        }
                        return;
                    case 8:
                        s9 error = (s9) message.obj;
                        iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            t9 listener = (t9) iterator.next();
                            nx callback = ((ky) listener).v;
                            if (callback != null) {
                                // Each ky listener with a callback gets the error under the event
                                // name onPlayerError.
                                callback.f("onPlayerError", error);
                            }
                        }
                        return;
                    default:
                        // Any what outside 0 to 8 throws, so every message for kind 3 must use one
                        // of those codes.
                        throw new IllegalStateException();
                }
            default:

                // request stays null unless case 0 or 1 takes one from obj.
                ul1 enqueuer = (ul1) b;
                tl1 request = null;
                switch (message.what) {
                    case 0: {
                        request = (tl1) message.obj;
                        int index = request.a;
                        int size = request.b;
                        long presentationTimeUs = request.d;
                        int flags = request.e;
                        try {
                            // Queues size bytes from offset 0 of buffer index; a codec
                            // RuntimeException goes to xt0.G with enqueuer.d instead of escaping
                            // the handler.
                            enqueuer.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            xt0.G(enqueuer.d, e);
                        }
                        break;
                    }

                    case 1: {
                        request = (tl1) message.obj;
                        int index = request.a;
                        MediaCodec.CryptoInfo cryptoInfo = request.c;
                        long presentationTimeUs = request.d;
                        int flags = request.e;
                        try {
                            // The static lock ul1.h serializes secure queueing across all
                            // enqueuers.
                            synchronized (ul1.h) {
                                enqueuer.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            xt0.G(enqueuer.d, e);
                        }
                        break;
                    }

                    case 2:
                        // Case 2 calls e on enqueuer.e and takes no request, so nothing is
                        // returned to the pool.
                        enqueuer.e.e();
                        break;


                    default:
                        // An unknown what is reported the same way as a codec failure, with the
                        // what value as the message.
                        xt0.G(enqueuer.d, new IllegalStateException(String.valueOf(message.what)));
                        break;
                }

                // hand the used request back to the shared pool
                if (request != null) {
                    ArrayDeque pool = ul1.g;
                    // The pool is static and shared, so additions lock it; a request is returned
                    // even when queueing it failed.
                    synchronized (pool) {
                        pool.add(request);
                    }
                }


                break;

        }
    }
}

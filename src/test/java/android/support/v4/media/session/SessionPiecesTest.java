/*
 * Tests the session and player pieces a_2, i_2, h_2, l_2 and m_2 under Robolectric, mostly by
 * feeding them binders or messages and checking what arrives. The binder tests use a local Binder
 * whose onTransact reads the parcel in the order the code writes it and logs what it found. The
 * handler tests call handle(), which runs handleMessage directly, so each message is processed at
 * once and in order without idling the looper. m_2 is built from a target and a kind number, and
 * the session callback, dialog, player and codec queue kinds are each tested on their own.
 */
package android.support.v4.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Process;
import android.os.ResultReceiver;

import androidx.media.MediaSessionManager;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.s9;
import com.google.android.gms.internal.ads.tl1;
import com.google.android.gms.internal.ads.ul1;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.x9;
import com.google.android.gms.internal.ads.z9;
import com.google.android.gms.internal.ads.zd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values logged by the binders and callbacks, checked in order by each test.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Sets arg1 and calls the target handler's handleMessage on this thread, bypassing the queue,
     * so the effect is visible on the next line.
     */
    private static void handle(Message message, int arg1) {
        message.arg1 = arg1;
        message.getTarget().handleMessage(message);
    }

    /** a_2.X2 sends one-way transaction 3 with the presence int, then the state if there is one. */
    @Test
    public void sendsPlaybackState() throws Exception {
        a_2 callback = new a_2();
        // j is the binder X2 sends to; this one checks the callback interface token and logs code,
        // flags and the presence int.
        callback.j = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                seen.add(code + "/" + flags + "/" + data.readInt());
                // A state follows only when the presence int is 1; the dataAvail check keeps the
                // null case from reading past the end.
                if (data.dataAvail() > 0) {
                    seen.add(PlaybackStateCompat.CREATOR.createFromParcel(data).getPlaybackState().getState());
                }
                return true;
            }
        };
        // State 3 at position 10 and speed 1 is logged as 3/1/1, then read back as state 3; the
        // null call adds only 3/1/0.
        callback.X2(new PlaybackStateCompat(3, 10, 0, 1f, 4, 0, null, 0, List.of(), -1, null));
        callback.X2(null);
        assertEquals(List.of("3/1/1", 3, "3/1/0"), seen);
        assertSame(callback.j, callback.asBinder());
    }

    /**
     * i_2 asks a session whose token has no extra binder for one; the answer becomes the token's
     * c_2, which gives that binder. A token with a binder sends nothing, and a() returns early
     * without one. h_2.S throws AssertionError.
     */
    @Test
    public void controllerGetsExtraBinder() {
        Binder extra = new Binder();
        // The session binder reads the command call's arguments in order: a first string that is
        // skipped, the command name that is logged, an optional Bundle, then the ResultReceiver.
        Binder session = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.media.session.ISessionController");
                data.readString();
                seen.add(data.readString());
                data.readTypedObject(Bundle.CREATOR);
                Bundle answer = new Bundle();
                // Answers at once through the receiver, with the extra binder under EXTRA_BINDER.
                answer.putBinder(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.EXTRA_BINDER, extra);
                try {
                    // Robolectric keeps the receiver's class only on the sender's side.
                    Field receiver = ResultReceiver.class.getDeclaredField("mReceiver");
                    receiver.setAccessible(true);
                    Object stub = receiver.get(data.readTypedObject(ResultReceiver.CREATOR));
                    Field outer = stub.getClass().getDeclaredField("this$0");
                    outer.setAccessible(true);
                    ((ResultReceiver) outer.get(stub)).send(0, answer);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return true;
            }
        };
        // The platform token wraps the binder as an ISessionController for this process's uid; the
        // compat token starts with no extra binder.
        MediaSession.Token platform = new MediaSession.Token(Process.myUid(), ISessionController.Stub.asInterface(session));
        MediaSessionCompat$Token token = new MediaSessionCompat$Token(platform, null);
        i_2 controller = new i_2(app, token);
        // Creating i_2 sent exactly one GET_EXTRA_BINDER command, and the answer filled token.k.
        assertEquals(List.of("android.support.v4.media.session.command.GET_EXTRA_BINDER"), seen);
        assertSame(extra, token.k.asBinder());
        // A second controller on the same token, which now has k, sends nothing, so the log stays
        // at one entry.
        new i_2(app, token);
        assertEquals(1, seen.size());

        // With k cleared, a() returns before touching b, so the pending entry stays.
        token.k = null;
        controller.b.add("pending");
        controller.a();
        assertEquals(1, controller.b.size());
        assertThrows(AssertionError.class, () -> new h_2().S(null));
    }

    /** l_2 kind 2 turns the session's play/pause/next/previous/seek into the service's actions. */
    @Test
    public void sessionCallbackDrivesService() throws Exception {
        // Creating the service sets the static mediaSession and SuraPlayer.mediaPlayer that are
        // used below.
        SuraPlayerService service = Robolectric.buildService(SuraPlayerService.class).create().get();
        MediaSessionCompat.MediaSessionImplApi21 session = SuraPlayerService.mediaSession.mImpl;
        // Registers a 60000 ms clip at data source s with no prepare delay, so prepare() completes
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("s"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = SuraPlayer.mediaPlayer;
        ShadowMediaPlayer shadowPlayer = shadowOf(player);
        // The player is static and shared, so it is reset and prepared here and reset again in
        // finally, keeping other tests unaffected.
        player.reset();
        player.setDataSource("s");
        player.prepare();
        // A negative seek delay keeps each seek pending, so getPendingSeek shows the last
        // requested position.
        shadowPlayer.setSeekDelay(-1);
        try {
            session.callback.onPlay();
            session.callback.onPause();
            session.callback.onSkipToNext();
            session.callback.onSkipToPrevious();
            // None of the calls up to onStop publishes a playback state; onSeekTo(5000) is the
            // first that does.
            session.callback.onStop();
            assertNull(session.playbackState);
            session.callback.onSeekTo(5000);
            assertEquals(5000, shadowPlayer.getPendingSeek());
            PlaybackState published = session.playbackState;
            assertNotNull(published);

            // Kind 0 on the same service reacts to none of these calls: the pending seek stays
            // 5000 and the published state is the same object.
            l_2 other = new l_2(0, service);
            other.onPlay();
            other.onPause();
            other.onSkipToNext();
            other.onSkipToPrevious();
            other.onSeekTo(100);
            assertEquals(5000, shadowPlayer.getPendingSeek());
            assertSame(published, session.playbackState);
        } finally {
            shadowPlayer.setSeekDelay(0);
            player.reset();
        }
        List<String> actions = new ArrayList<>();
        // Only kind 2's play, pause, next and previous broadcast, in that order; stop, seek and
        // all kind 0 calls add none.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        assertEquals(List.of("com.calviza.abdullahjuhni.PLAY", "com.calviza.abdullahjuhni.PAUSE",
                "com.calviza.abdullahjuhni.NEXT", "com.calviza.abdullahjuhni.PREV"), actions);
    }

    /** m_2 kind 0: the controller info is set only around handleMediaPlayPause(), and only for message 1. */
    @Test
    public void sessionHandlerSetsControllerInfo() {
        MediaSessionCompat compat = new MediaSessionCompat(app);
        // onPlay logs the controller info it sees, so the list shows whether the info was set at
        // that moment.
        MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                seen.add(compat.mImpl.controllerInfo);
            }
        };
        compat.setCallback(callback);
        MediaSessionManager.RemoteUserInfo info = new MediaSessionManager.RemoteUserInfo("pkg", 1, 2);
        // With the info as obj, message 1 reaches onPlay while the info is set, and message 2 with
        // the same info logs nothing.
        m_2 handler = new m_2(callback, Looper.getMainLooper(), 0);
        handle(handler.obtainMessage(1, info), 0);
        handle(handler.obtainMessage(2, info), 0);
        assertEquals(List.of(info), seen);
        assertNull(compat.mImpl.controllerInfo);
        // A callback attached to no session still handles message 1 without throwing.
        m_2 detached = new m_2(new MediaSessionCompat.Callback(), Looper.getMainLooper(), 0);
        handle(detached.obtainMessage(1, info), 0);
    }

    /** m_2 kind 2 clicks the dialog's buttons (-1, -2, -3) and dismisses on message 1. */
    @Test
    public void dialogHandler() {
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                seen.add("dismiss");
            }
        };
        m_2 handler = new m_2(dialog);
        // Logs which button was clicked when called with this dialog, and null for any other
        // dialog.
        DialogInterface.OnClickListener listener = (d, which) -> seen.add(d == dialog ? which : null);
        // Codes -1, -2 and -3 each call the listener with that value; code 0 calls nothing, as the
        // log shows.
        for (int what : new int[] {-1, -2, -3, 0}) {
            handle(handler.obtainMessage(what, listener), 0);
        }
        // Message 1 carries the dialog and calls its dismiss().
        handle(handler.obtainMessage(1, dialog), 0);
        assertEquals(List.of(-1, -2, -3, "dismiss"), seen);
    }

    /** m_2 kind 3: counters k and j, and the state taken only when they allow it. */
    @Test
    public void playerCounters() {
        v9 player = new v9();
        m_2 handler = new m_2(player, Looper.getMainLooper(), 3);
        // With k at 1, message 3 does not set g; after message 0 the same message does.
        player.k = 1;
        handle(handler.obtainMessage(3, new zd(null, null)), 0);
        assertFalse(player.g);
        handle(handler.obtainMessage(0), 0);
        handle(handler.obtainMessage(3, new zd(null, null)), 0);
        assertTrue(player.g);

        x9 first = new x9();
        x9 second = new x9();
        // With j at 2 and arg1 1, the first message 4 leaves o null and the second stores its x9.
        player.j = 2;
        handle(handler.obtainMessage(4, first), 1);
        assertNull(player.o);
        handle(handler.obtainMessage(4, first), 1);
        assertSame(first, player.o);
        // Message 5 replaces o, but once j is set to 1 it leaves o alone.
        handle(handler.obtainMessage(5, second), 0);
        assertSame(second, player.o);
        player.j = 1;
        handle(handler.obtainMessage(5, first), 0);
        assertSame(second, player.o);

        // From j 3 with last argument 2, message 6 ends with j at 1 and takes l 4, m 5 and o
        // first; later, from j 1 with last argument 1, j ends at 0.
        player.j = 3;
        handle(handler.obtainMessage(6, new z9(4, 5, first, 2)), 0);
        assertEquals(1, player.j);
        assertEquals(4, player.l);
        assertEquals(5, player.m);
        assertSame(first, player.o);
        // With k set to 1, the second message 6 does not take its 8, so l stays 4.
        player.k = 1;
        handle(handler.obtainMessage(6, new z9(8, 9, second, 1)), 0);
        assertEquals(0, player.j);
        assertEquals(4, player.l);
    }

    /** m_2 kind 3: repeat mode and errors reach listeners; equal parameters are kept; unknown codes throw. */
    @Test
    public void playerListeners() {
        v9 player = new v9();
        ky listener = new ky();
        // v is the listener's callback: a logs the int it receives, f logs the event name and its
        // payload.
        listener.v = new nx() {
            @Override
            public void a(int value) {
                seen.add(value);
            }

            @Override
            public void f(String event, Object payload) {
                seen.add(event);
                seen.add(payload);
            }
        };
        player.d.add(listener);
        // A second listener with no v set is also notified without error.
        player.d.add(new ky());
        m_2 handler = new m_2(player, Looper.getMainLooper(), 3);
        // Message 1 with arg1 2 sets i to 2 and reaches a(2) on the listener.
        handle(handler.obtainMessage(1), 2);
        assertEquals(2, player.i);
        s9 error = new s9("bad");
        // Message 8 passes the error to f under the name onPlayerError.
        handle(handler.obtainMessage(8, error), 0);
        assertEquals(List.of(2, "onPlayerError", error), seen);

        da start = player.n;
        // da(1f, 1f) equals the starting parameters, so n keeps the same object; da(2f, 1f)
        // differs and is stored.
        handle(handler.obtainMessage(7, new da(1f, 1f)), 0);
        assertSame(start, player.n);
        da faster = new da(2f, 1f);
        handle(handler.obtainMessage(7, faster), 0);
        assertSame(faster, player.n);
        // Unknown code 99 throws IllegalStateException from handleMessage.
        assertThrows(IllegalStateException.class, () -> handle(handler.obtainMessage(99), 0));
    }

    /** Other m_2 kinds queue codec input, report failures to the slot and pool queue requests. */
    @Test
    public void codecInputQueue() throws Exception {
        // ul1.g is static and shared across tests, so it is emptied before and after.
        ul1.g.clear();
        // A decoder with 64-byte input and output buffers and a no-op transform, so real buffer
        // indexes come back from the codec.
        ShadowMediaCodec.addDecoder("dec", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> { }));
        MediaCodec codec = MediaCodec.createByCodecName("dec");
        codec.configure(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), null, null, 0);
        codec.start();
        ul1 enqueuer = new ul1(codec);
        m_2 handler = new m_2(enqueuer, Looper.getMainLooper(), 4);
        tl1 request = new tl1();
        // a is a dequeued input buffer index and b is 1; the same request is sent twice.
        request.a = codec.dequeueInputBuffer(0);
        request.b = 1;
        handle(handler.obtainMessage(0, request), 0);
        // The first queue succeeds and leaves d empty; the second queues an index the codec no
        // longer holds as dequeued, and the CodecException is stored in d instead of being thrown.
        assertNull(enqueuer.d.get());
        handle(handler.obtainMessage(0, request), 0);
        assertTrue(enqueuer.d.get() instanceof MediaCodec.CodecException);

        // The ConditionVariable's open flag is read by reflection to show that message 2 opens e.
        Field opened = ConditionVariable.class.getDeclaredField("mCondition");
        opened.setAccessible(true);
        assertFalse(opened.getBoolean(enqueuer.e));
        handle(handler.obtainMessage(2), 0);
        assertTrue(opened.getBoolean(enqueuer.e));
        // Message 7 stores an exception whose message is the code, 7.
        handle(handler.obtainMessage(7), 0);
        assertEquals("7", enqueuer.d.get().getMessage());

        // Kind 5 with a null codec stores the NullPointerException raised by message 1 in d.
        ul1 broken = new ul1(null);
        handle(new m_2(broken, Looper.getMainLooper(), 5).obtainMessage(1, request), 0);
        assertTrue(broken.d.get() instanceof NullPointerException);
        // After the three request messages the static pool holds three entries.
        assertEquals(3, ul1.g.size());
        ul1.g.clear();
        codec.release();
    }
}

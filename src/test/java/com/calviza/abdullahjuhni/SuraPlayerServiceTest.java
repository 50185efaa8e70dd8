/*
 * Robolectric tests of the sura player service, reached through SuraPlayerTest helpers that open
 * the player screen for a sura number and leave the bound service in SuraPlayerTest.svc. They
 * check the foreground notification and its four actions, the media session's metadata and
 * playback state, package-prefixed broadcast actions, session callbacks and audio-focus handling.
 * The player, the loaded position and the session are static fields, so they are reset before each
 * test. Each broadcast or callback is followed by idling so that posted work completes before the
 * assertions run.
 */
package com.calviza.abdullahjuhni;

import static com.calviza.abdullahjuhni.SuraPlayerTest.URL;
import static com.calviza.abdullahjuhni.SuraPlayerTest.assertSource;
import static com.calviza.abdullahjuhni.SuraPlayerTest.heading;
import static com.calviza.abdullahjuhni.SuraPlayerTest.idle;
import static com.calviza.abdullahjuhni.SuraPlayerTest.open;
import static com.calviza.abdullahjuhni.SuraPlayerTest.playPauseAction;
import static com.calviza.abdullahjuhni.SuraPlayerTest.saved;
import static com.calviza.abdullahjuhni.SuraPlayerTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player service behind a screen opened from a tapped row (see SuraPlayerTest.open). */
@RunWith(RobolectricTestRunner.class)
public class SuraPlayerServiceTest {
    /**
     * Action suffixes in notification-button order. Index i pairs with titles[i], and each suffix
     * completes a package-prefixed action string.
     */
    private static final String[] ACTIONS = {"PREV", "PAUSE", "NEXT", "CLOSE"};

    @Before
    public void setUp() {
        // Runs before each test because SuraPlayer.mediaPlayer, SuraPlayer.loadedPosId and
        // SuraPlayerService.mediaSession are static and shared across tests.
        SuraPlayerTest.reset();
    }

    /** Service: binding while playing posts the foreground notification and fills the session. */
    @Test
    public void boundServiceShowsNotificationAndSession() {
        // Opening sura 36 binds the service while playback runs, which posts foreground
        // notification id 1 on the app's channel.
        open(36);
        Notification n = shadowOf(SuraPlayerTest.svc).getLastForegroundNotification();
        assertEquals(1, shadowOf(SuraPlayerTest.svc).getLastForegroundNotificationId());
        assertEquals("abdullahjuhni_NotifID", n.getChannelId());
        assertEquals("يس", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String[] titles = {"Previous", "Play", "Next", "Close"};
        // Each action's PendingIntent wraps a broadcast whose action is the package name plus the
        // matching ACTIONS entry.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], n.actions[i].title.toString());
            assertEquals("com.calviza.abdullahjuhni." + ACTIONS[i],
                    shadowOf(n.actions[i].actionIntent).getSavedIntent().getAction());
        }
        // mImpl reaches the framework session, so the test can read the metadata the service last
        // published.
        MediaMetadata m = SuraPlayerService.mediaSession.mImpl.metadata;
        assertEquals("يس", m.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("Abdullah Juhni", m.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertEquals(60000, m.getLong(MediaMetadata.METADATA_KEY_DURATION));
        assertEquals(PlaybackState.STATE_PLAYING, state());
        assertTrue(SuraPlayerService.mediaSession.mImpl.session.isActive());
    }

    /**
     * Service: code 1 publishes PLAYING, 2 PAUSED, 3 (the start command) PLAYING while playing
     * and BUFFERING otherwise, any other BUFFERING.
     */
    @Test
    public void notificationCodesPublishStates() {
        open(10);
        SuraPlayerService s = SuraPlayerTest.svc;
        // Trace: a start command while playing publishes PLAYING, and codes 2, 1 and 0 then give
        // PAUSED, PLAYING and BUFFERING. Once the player is paused, the same start command gives
        // BUFFERING.
        s.onStartCommand(null, 0, 2);
        assertEquals(PlaybackState.STATE_PLAYING, state());
        s.updateNotification(2);
        assertEquals(PlaybackState.STATE_PAUSED, state());
        s.updateNotification(1);
        assertEquals(PlaybackState.STATE_PLAYING, state());
        s.updateNotification(0);
        assertEquals(PlaybackState.STATE_BUFFERING, state());
        SuraPlayer.mediaPlayer.pause();
        s.onStartCommand(null, 0, 3);
        assertEquals(PlaybackState.STATE_BUFFERING, state());
    }

    /** Service: PAUSE and PLAY broadcasts pause and resume; notification and screen follow. */
    @Test
    public void pauseAndPlayBroadcasts() {
        SuraPlayer p = open(12);
        // send idles after broadcasting, so the screen's cards and the notification's second
        // action are already updated when they are checked.
        send("PAUSE");
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, p.playCard.getVisibility());
        // While paused, the notification's toggle action becomes PLAY; it switches back to PAUSE
        // once playback resumes.
        assertEquals("com.calviza.abdullahjuhni.PLAY", playPauseAction());
        send("PLAY");
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, p.pauseCard.getVisibility());
        assertEquals("com.calviza.abdullahjuhni.PAUSE", playPauseAction());
    }

    /**
     * Service: NEXT and PREV broadcasts wrap 114 to 1 and back (PREV also from nothing loaded),
     * save and refresh the screen.
     */
    @Test
    public void nextAndPrevBroadcastsWrap() {
        SuraPlayer p = open(114);
        // From 114, NEXT wraps to sura 1. The source becomes the zero-padded 001.mp3, 1 is saved,
        // and both the heading and the session title follow.
        send("NEXT");
        assertSource(URL + "001.mp3");
        assertEquals(1, saved());
        assertEquals("سورة الفاتحة", heading(p));
        MediaMetadata m = SuraPlayerService.mediaSession.mImpl.metadata;
        assertEquals("الفاتحة", m.getString(MediaMetadata.METADATA_KEY_TITLE));
        // PREV from sura 1 wraps back to 114.
        send("PREV");
        assertSource(URL + "114.mp3");
        assertEquals(114, saved());
        assertEquals("سورة الناس", heading(p));
        // Nothing loaded and nothing saved: PREV wraps to 114 as from sura 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("currsu_pref", 0).edit().clear().commit();
        // With the saved position cleared and loadedPosId at 0, PREV counts from sura 1 and again
        // lands on 114.
        SuraPlayer.loadedPosId = 0;
        send("PREV");
        assertSource(URL + "114.mp3");
    }

    /** Service: CLOSE pauses, cancels notification 1, gives up focus and leaves the foreground. */
    @Test
    public void closeBroadcastStopsEverything() {
        open(20);
        send("CLOSE");
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
        NotificationManager nm = (NotificationManager) service(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(1));
        // The abandoned request must be the very object used to gain focus, because assertSame
        // checks identity.
        assertSame(shadowOf(audio()).getLastAudioFocusRequest().audioFocusRequest,
                shadowOf(audio()).getLastAbandonedAudioFocusRequest());
        assertTrue(shadowOf(SuraPlayerTest.svc).isForegroundStopped());
    }

    /**
     * Service: the session's pause, play, next, previous and seek act on the player; a seek in a
     * stream publishes BUFFERING.
     */
    @Test
    public void sessionControlsReachPlayer() {
        open(50);
        // The session callbacks are called directly, and each call is idled before its effect is
        // checked.
        MediaSession.Callback c = SuraPlayerService.mediaSession.mImpl.callback;
        c.onPause();
        idle();
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
        c.onPlay();
        idle();
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        // From sura 50, skipping to next loads 051.mp3, and skipping to previous returns to
        // 050.mp3.
        c.onSkipToNext();
        idle();
        assertSource(URL + "051.mp3");
        c.onSkipToPrevious();
        idle();
        assertSource(URL + "050.mp3");
        // Seeking to 20000 ms moves the player there, and the session then reports BUFFERING
        // rather than PLAYING.
        c.onSeekTo(20000);
        idle();
        assertEquals(20000, SuraPlayer.mediaPlayer.getCurrentPosition());
        assertEquals(PlaybackState.STATE_BUFFERING, state());
    }

    /** Service: a transient focus loss pauses and the next gain resumes, once. */
    @Test
    public void transientFocusLossPausesUntilNextGain() {
        SuraPlayer p = open(60);
        AudioManager.OnAudioFocusChangeListener l =
                shadowOf(audio()).getLastAudioFocusRequest().listener;
        // A transient loss pauses playback and publishes PAUSED. The next GAIN resumes because the
        // pause came from the focus loss.
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(PlaybackState.STATE_PAUSED, state());
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(PlaybackState.STATE_PLAYING, state());
        // After a user pause, a later GAIN must not restart playback, so each transient loss is
        // answered by a single resume.
        p.pauseCard.performClick();
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
    }

    private static Object service(String name) {
        return RuntimeEnvironment.getApplication().getSystemService(name);
    }

    /**
     * The test application's AudioManager, whose shadow records focus requests and abandoned
     * requests.
     */
    private static AudioManager audio() {
        return (AudioManager) service(Context.AUDIO_SERVICE);
    }

    /**
     * Builds the package-prefixed action and broadcasts it to the app. It then idles so the
     * service's receiver and any posted work run before the caller asserts.
     */
    private static void send(String action) {
        Intent i = new Intent("com.calviza.abdullahjuhni." + action);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        idle();
    }
}

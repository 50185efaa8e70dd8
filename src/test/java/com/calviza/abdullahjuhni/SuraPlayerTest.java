/*
 * Drives the sura player end to end under Robolectric: open() taps a row in MainActivity's list,
 * builds the service from the intent that tap started, registers its binder for bindService, then
 * builds SuraPlayer from the started activity intent. Player state lives in static fields of
 * SuraPlayer and SuraPlayerService that every test shares, so setUp resets them before each one.
 * Tests click the player's cards, drag the seek bar or move the main looper clock forward. They
 * then read back the shadow MediaPlayer's source and position, the published session state, the
 * saved sura in preferences and the foreground notification.
 */
package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.quran.ui.SuraItem;

import java.io.File;
import java.time.Duration;

/** The player screen opened from a tapped row, with the service bound as Android would. */
@RunWith(RobolectricTestRunner.class)
public class SuraPlayerTest {
    /**
     * Streamed sources are this base plus the sura number padded to three digits, so sura 2 is
     * 002.mp3 and sura 114 is 114.mp3.
     */
    static final String URL = "http://quran-audio.example.com/juhani/";
    static SuraPlayerService svc;

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; end() is the
        // variant that moves time forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the process-wide player state, gives every source a 60 s recording and starts
     * androidx.startup as in a new process (ProcessLifecycleOwner outlives a test).
     */
    static void reset() {
        SuraPlayer.mediaPlayer.reset();
        // Zero in both marks nothing chosen and nothing loaded; because these fields are static, a
        // previous test's sura would otherwise carry into the next one.
        SuraPlayer.suraPosId = SuraPlayer.loadedPosId = 0;
        SuraPlayer.repeatEnabled = SuraPlayer.shuffleEnabled = false;
        SuraPlayerService.pausedByFocusLoss = false;
        SuraPlayer.service = null;
        // Each data source reports a 60000 ms duration with no preparation delay; the tests rely
        // on this for the 00:01:00 duration and for end() reaching completion.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppStart.startProcess();
    }

    /** Taps row pos of MainActivity's list, starts the service, binds it and opens the player. */
    static SuraPlayer open(int pos) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.suralist);
        // Adapter rows are zero-based while sura numbers start at 1, so open(2) clicks row 1 and
        // the player later streams 002.mp3.
        list.getAdapter().getView(pos - 1, null, list).findViewById(R.id.SuraItemRe).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SuraPlayerService.class.getName(), started.getComponent().getClassName());
        // Built from the exact intent MainActivity started, so the service gets the same extras it
        // would on a device.
        svc = Robolectric.buildService(SuraPlayerService.class, started).create().get();
        // Without this, bindService from SuraPlayer would get no binder and SuraPlayer.service
        // would stay null; tappedRowOpensPlayerOnStream checks that it equals svc.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SuraPlayerService.class), svc.onBind(started));
        Intent player = shadowOf(app).getNextStartedActivity();
        SuraPlayer p = Robolectric.buildActivity(SuraPlayer.class, player).setup().get();
        // Lets posted work, such as preparation and the first UI update, finish before the tests
        // read state.
        idle();
        return p;
    }

    static void assertSource(String path) {
        DataSource played = shadowOf(SuraPlayer.mediaPlayer).getDataSource();
        assertEquals(DataSource.toDataSource(path), played);
    }

    static int state() {
        // The last state the service handed to its platform session, read through the stub's
        // mImpl.
        return SuraPlayerService.mediaSession.mImpl.playbackState.getState();
    }

    static String heading(SuraPlayer p) {
        return ((TextView) p.findViewById(R.id.suranametxt)).getText().toString();
    }

    static int saved() {
        // Mode 0 is private; a missing key reads as 0, which nextAndPreviousWrap treats as nothing
        // saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("currsu_pref", 0)
                .getInt("currsura", 0);
    }

    static String playPauseAction() {
        Notification n = shadowOf(svc).getLastForegroundNotification();
        // actions[1] is the middle notification button; its saved action names what a press would
        // do, so it is PLAY while paused and PAUSE while playing.
        return shadowOf(n.actions[1].actionIntent).getSavedIntent().getAction();
    }

    @Before
    public void setUp() {
        reset();
    }

    /** Open: a tapped row starts the service, then the player streams the sura and shows it. */
    @Test
    public void tappedRowOpensPlayerOnStream() {
        SuraPlayer p = open(2);
        assertEquals("سورة البقرة", heading(p));
        TextView title = p.findViewById(R.id.actionbar_textview);
        assertEquals("سورة البقرة", title.getText().toString());
        assertSource(URL + "002.mp3");
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, p.pauseCard.getVisibility());
        assertEquals(View.GONE, p.playCard.getVisibility());
        // The 60000 ms from the media info provider appears as 00:01:00 in hours, minutes and
        // seconds.
        assertEquals("00:01:00", p.durationText.getText().toString());
        assertEquals("00:00:00", p.timePositionText.getText().toString());
        assertEquals(60000, p.seekBar.getMax());
        assertEquals(2, saved());
        assertSame(svc, SuraPlayer.service);
    }

    /**
     * Open and seek: a downloaded file is played; dragging the bar seeks and publishes PLAYING,
     * or PAUSED once paused.
     */
    @Test
    public void downloadedFilePlaysAndBarSeeks() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        // A file at dataDir/suras named by the sura's Arabic name is played instead of the stream,
        // as assertSource checks below; it can stay empty because the shadow player takes its
        // duration from the provider set in reset().
        File f = new File(dir + "/suras/الفاتحة.mp3");
        f.getParentFile().mkdirs();
        f.createNewFile();
        SuraPlayer p = open(1);
        assertSource(f.getPath());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(p.seekBar).getOnSeekBarChangeListener();
        // Calls the listener directly with fromUser true, as a drag by hand would.
        drag.onProgressChanged(p.seekBar, 30000, true);
        idle();
        assertEquals(30000, SuraPlayer.mediaPlayer.getCurrentPosition());
        assertEquals(PlaybackState.STATE_PLAYING, state());
        // Pausing first shows that a seek while paused publishes PAUSED rather than switching to
        // PLAYING.
        p.pauseCard.performClick();
        drag.onProgressChanged(p.seekBar, 10000, true);
        idle();
        assertEquals(10000, SuraPlayer.mediaPlayer.getCurrentPosition());
        assertEquals(PlaybackState.STATE_PAUSED, state());
    }

    /** Controls: pause and play swap the controls and pause/resume player and notification. */
    @Test
    public void pauseAndPlaySwapControls() {
        SuraPlayer p = open(3);
        p.pauseCard.performClick();
        assertFalse(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, p.playCard.getVisibility());
        assertEquals(View.GONE, p.pauseCard.getVisibility());
        assertEquals("com.calviza.abdullahjuhni.PLAY", playPauseAction());
        p.playCard.performClick();
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        assertEquals(View.GONE, p.playCard.getVisibility());
        assertEquals(View.VISIBLE, p.pauseCard.getVisibility());
        assertEquals("com.calviza.abdullahjuhni.PAUSE", playPauseAction());
    }

    /**
     * Controls: next and previous wrap 114 to 1 and back; previous with no sura in memory steps
     * from the saved one, or wraps to 114 when none was saved.
     */
    @Test
    public void nextAndPreviousWrap() {
        SuraPlayer p = open(114);
        p.nextCard.performClick();
        assertEquals("سورة الفاتحة", heading(p));
        assertSource(URL + "001.mp3");
        assertEquals(1, saved());
        p.prevCard.performClick();
        assertEquals("سورة الناس", heading(p));
        assertSource(URL + "114.mp3");
        // With no sura in memory, previous steps from the saved one: 114 is saved here, so it goes
        // to 113.
        SuraPlayer.suraPosId = 0;
        p.prevCard.performClick();
        assertEquals("سورة الفلق", heading(p));
        assertSource(URL + "113.mp3");
        // With the preferences cleared, the saved value reads as 0, so previous wraps to 114.
        RuntimeEnvironment.getApplication().getSharedPreferences("currsu_pref", 0).edit().clear().commit();
        SuraPlayer.suraPosId = 0;
        p.prevCard.performClick();
        assertEquals("سورة الناس", heading(p));
    }

    /** Controls: repeat and shuffle switch each other off, with their icons and toasts. */
    @Test
    public void repeatAndShuffleExcludeEachOther() {
        SuraPlayer p = open(5);
        p.repeatCard.performClick();
        modes(p, true, false, "Repeat sura on");
        p.shuffleCard.performClick();
        modes(p, false, true, "Shuffle on");
        p.repeatCard.performClick();
        modes(p, true, false, "Repeat sura on");
        p.repeatCard.performClick();
        modes(p, false, false, "Repeat sura off");
        p.shuffleCard.performClick();
        p.shuffleCard.performClick();
        modes(p, false, false, "Shuffle off");
    }

    /** Controls: at the end of a sura the next one plays, repeat replays it, shuffle draws one. */
    @Test
    public void endOfSuraFollowsMode() {
        SuraPlayer p = open(7);
        end();
        assertSource(URL + "008.mp3");
        assertEquals("سورة الأنفال", heading(p));
        p.repeatCard.performClick();
        end();
        assertSource(URL + "008.mp3");
        assertTrue(SuraPlayer.mediaPlayer.isPlaying());
        p.shuffleCard.performClick();
        // Shuffle can draw the sequential next sura by chance, so five ends are counted and at
        // least one jump out of order is required.
        int jumps = 0;
        for (int i = 0; i < 5; i++) {
            int before = SuraPlayer.suraPosId;
            end();
            // before % 114 + 1 is the next sura in order, for example 8 gives 9 and 114 gives 1;
            // any other id counts as a jump.
            jumps += SuraPlayer.suraPosId == before % 114 + 1 ? 0 : 1;
        }
        assertTrue(jumps > 0);
        int id = SuraPlayer.suraPosId;
        assertSource(URL + String.format("%03d.mp3", id));
        assertEquals(id, saved());
        SuraItem drawn = (SuraItem) MainActivity.surahList.get(id - 1);
        assertEquals("سورة " + drawn.name, heading(p));
    }

    /** Back: a loaded interstitial is shown and its dismissal opens MainActivity. */
    @Test
    public void backShowsLoadedInterstitialThenMain() {
        Application app = RuntimeEnvironment.getApplication();
        // With consent stored under consvalue, the player loads an interstitial; assertNotNull
        // checks this just below.
        app.getSharedPreferences("convalue", 0).edit().putBoolean("consvalue", true).commit();
        SuraPlayer p = open(9);
        assertNotNull(p.interstitialAd);
        p.onBackPressed();
        // Nothing has started yet: MainActivity opens only once the main looper runs the ad's
        // dismissal.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals(MainActivity.class.getName(), started());
    }

    /** Back: without an interstitial MainActivity opens at once. */
    @Test
    public void backWithoutAdOpensMain() {
        SuraPlayer p = open(9);
        assertNull(p.interstitialAd);
        p.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
    }

    private static void modes(SuraPlayer p, boolean repeat, boolean shuffle, String toast) {
        assertEquals(repeat, SuraPlayer.repeatEnabled);
        assertEquals(shuffle, SuraPlayer.shuffleEnabled);
        assertEquals(repeat ? R.drawable.ic_repeat_clicled : R.drawable.ic_repeat,
                shadowOf(p.repeatButton.getDrawable()).getCreatedFromResId());
        assertEquals(shuffle ? R.drawable.ic_shuffle_clicked : R.drawable.ic_shuffle,
                shadowOf(p.shuffleButton.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent().getClassName();
    }

    private static void end() {
        // Moving the main looper clock by the 60 s that every source lasts lets playback reach its
        // end, so the completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }
}

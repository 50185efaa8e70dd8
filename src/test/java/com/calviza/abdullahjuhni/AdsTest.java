/*
 * Robolectric tests for the app's ads. They cover SuraPlayer's banner and interstitial, which
 * depend on the consent boolean "consvalue" in the "convalue" preferences; the interstitial load
 * callback; and AppOpenManager, which observes the process lifecycle to load and show app-open
 * ads. Consent must be written before an activity is built, because the checks below read the ads
 * set up during that build. idle drains the main looper so that posted ad loads and callbacks
 * finish before the asserts.
 */
package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;


import aderror.LoadError;
import ads.BannerView;
import app.quran.ui.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void consent(boolean value) {
        // commit writes synchronously, so an activity built right after this call reads the new
        // value.
        app.getSharedPreferences("convalue", 0).edit().putBoolean("consvalue", value).commit();
    }

    private SuraPlayer player() {
        // Gives the shadow media player media info for the first sura's URL, so the player
        // activity can set it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                app.getString(R.string.sura_url) + "001.mp3"), new ShadowMediaPlayer.MediaInfo());
        // Binding to SuraPlayerService fails in the shadow application, so the activity is set up
        // without a running service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SuraPlayerService.class));
        Intent i = new Intent(app, SuraPlayer.class)
                .putExtra("suraposid", "1").putExtra("suraname", "الفاتحة");
        return Robolectric.buildActivity(SuraPlayer.class, i).setup().get();
    }

    /** The player adds its banner and loads an interstitial only when consent was saved true. */
    @Test
    public void playerAdsFollowConsent() {
        SuraPlayer off = player();
        idle();
        FrameLayout none = off.findViewById(R.id.suraplayer_banner_container);
        // With no saved consent the banner container stays empty and no interstitial is loaded.
        assertEquals(0, none.getChildCount());
        assertNull(off.interstitialAd);

        consent(true);
        SuraPlayer on = player();
        FrameLayout box = on.findViewById(R.id.suraplayer_banner_container);
        BannerView banner = (BannerView) box.getChildAt(0);
        assertEquals(on.getString(R.string.sura_player_banner), banner.getAdUnitId());
        // The banner was given an ad request while the activity was being set up.
        assertNotNull(banner.lastRequest);
        idle();
        // The interstitial only arrives once the main looper has run the posted load.
        assertNotNull(on.interstitialAd);
    }

    /**
     * AdLoadCallback keeps the loaded ad and sets its callback on it; a failed show or a load error
     * clears it.
     */
    @Test
    public void interstitialKeptUntilFailure() {
        consent(true);
        SuraPlayer p = player();
        idle();
        InterstitialAd ad = p.interstitialAd;
        ad.show(p);
        idle();
        // After the first show the ad is still held.
        assertSame(ad, p.interstitialAd);
        ad.show(p);
        // Showing the same ad a second time fails, and the callback set on it clears the field.
        assertNull(p.interstitialAd);

        // The ad is put back so that the load-error path can be seen clearing it too.
        p.interstitialAd = ad;
        new AdLoadCallback(p).onAdFailedToLoad(new LoadError("No fill"));
        assertNull(p.interstitialAd);
    }

    private static void cycle(ActivityController<?> c, boolean stop) {
        if (stop) {
            c.stop().restart();
        } else {
            c.resume().pause();
        }
        // ProcessLifecycleOwner sends pause and stop after a 700 ms delay, so that much
        // main-looper time must pass before it dispatches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        idle();
    }

    /**
     * App-open ad through the process lifecycle: no consent, no request; the first pause loads,
     * later pauses do not; a start shows a fresh ad, whose dismissal loads the next; a missing or
     * stale ad is loaded instead of shown.
     */
    @Test
    public void appOpenAdFollowsProcessLifecycle() {
        // Resets the startup and process-lifecycle state and returns the AppOpenManager that now
        // observes it.
        AppOpenManager m = AppStart.startProcess();

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Without consent, nothing is requested.
        assertNull(m.appOpenAd);

        consent(true);
        c.pause();
        // After consenting, the first pause loads an ad once the delayed lifecycle event fires,
        // and RunOnce is written false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        idle();
        AppOpenAd first = m.appOpenAd;
        assertNotNull(first);
        assertFalse(app.getSharedPreferences("RunOnce", 0).getBoolean("RunOnce", true));
        m.appOpenAd = null;
        // A later pause does not load again, so the cleared field stays null.
        cycle(c, false);
        assertNull(m.appOpenAd);

        m.appOpenAd = first;
        c.stop().restart();
        // A start with a fresh ad shows it at once, and isShowingAd is true until the dismissal
        // runs.
        assertTrue(AppOpenManager.isShowingAd);
        assertSame(first, m.appOpenAd);
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        // The dismissal loads a new ad in place of the one that was shown.
        AppOpenAd next = m.appOpenAd;
        assertNotNull(next);
        assertNotSame(first, next);

        // Moving loadTime back 14,400,000 ms (four hours) makes the held ad count as stale. The
        // next start loads a new one instead of showing it, so no full-screen callback is ever set
        // on next.
        m.loadTime -= 14400000L;
        cycle(c, true);
        assertNull(next.getFullScreenContentCallback());
        assertNotSame(next, m.appOpenAd);
        m.appOpenAd = null;
        // With no ad held, a start loads one and nothing is shown.
        cycle(c, true);
        assertNotNull(m.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}

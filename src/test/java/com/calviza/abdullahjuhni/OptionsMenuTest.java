package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen's options menu: share, rate, more apps and contact us. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private static final String PKG = "com.calviza.abdullahjuhni";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /** Taps the menu item on a fresh MainActivity and returns the activity it started, if any. */
    private Intent tap(int id) {
        shadowOf(MainScreenTest.open(app)).clickMenuItem(id);
        return shadowApp.getNextStartedActivity();
    }

    /** Share: a chooser around ACTION_SEND with the share text and the store link of the package. */
    @Test
    public void shareOpensChooser() {
        Intent chooser = tap(R.id.shareappmenu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Listen to the Quran recited by Abdullah Juhni: "
                + "https://play.google.com/store/apps/details?id=" + PKG,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Rate: views the market details URI; with no market app the tap does nothing. */
    @Test
    public void rateOpensMarketOrNothing() {
        Intent view = tap(R.id.ratappmenu);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=" + PKG), view.getData());
        shadowApp.checkActivities(true);
        assertNull(tap(R.id.ratappmenu));
    }

    /** More apps: market search for the publisher; with no market app, the web search instead. */
    @Test
    public void moreAppsSearchesMarketOrWeb() {
        assertEquals(Uri.parse("market://search?q=pub:Sample Apps Studio"),
                tap(R.id.moreappmenu).getData());
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pub:Sample Apps Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowApp.checkActivities(true);
        assertEquals(web.getData(), tap(R.id.moreappmenu).getData());
    }

    /** Contact us: a chooser around a mailto: SENDTO with address, subject and text; no app gives a toast. */
    @Test
    public void contactUsOpensMailChooserOrToast() {
        Intent chooser = tap(R.id.contactus);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[] {"contact@example.com"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Abdullah Juhni app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello,", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(ShadowToast.getLatestToast());

        shadowApp.checkActivities(true);
        assertNull(tap(R.id.contactus));
        assertEquals("No email app is installed.", ShadowToast.getTextOfLatestToast());
    }
}

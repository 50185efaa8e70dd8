/*
 * Drives MainActivity's consent flow. The consent info update runs on the requester's executor, a
 * form page is loaded into a FormWebView, and once that page finishes the form is shown in a
 * dialog. A choice made through the JavaScript bridge saves the result. The tests check the stored
 * "consent_status" in "consent_info" and the "consvalue" boolean that the ad code reads, and they
 * reach into ConsentComponent for the current form view and the form loader. Each test starts with
 * start(), so the update has finished before any checks run.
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
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import ads.BannerView;
import app.quran.ui.ConsentHandler;
import consent.ConsentComponent;
import consent.FormLoader;
import consent.FormWebView;
import consent.WebBridge;
import consentform.ConsentDialogForm;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens MainActivity and runs its consent update to the end. */
    private MainActivity start() throws Exception {
        // The cast gives access to submit, whose Future lets the test wait on an empty task placed
        // behind the update.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ExecutorService) a.consentInformation.requester.executor).submit(() -> {}).get();
        // Callbacks that the update posted to the main thread run here.
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FormWebView formView() {
        return ConsentComponent.from(app).module.formView;
    }

    private static void finishPage(FormWebView v) {
        // Robolectric's WebView loads no page, so the page-finished callback is called by hand;
        // the form is only shown after it.
        shadowOf(v).getWebViewClient().onPageFinished(v, "https://consent.invalid/");
        idle();
    }

    private SharedPreferences consent() {
        return app.getSharedPreferences("convalue", 0);
    }

    private int status() {
        // Gives 0 if the update has not stored any status.
        return app.getSharedPreferences("consent_info", 0).getInt("consent_status", 0);
    }

    /**
     * The start runs the update, the form page loads, the loaded form shows in a dialog with
     * consent saved false; a choice saves true, loads the main banner at the screen's width in dp
     * and asks for the form again, which with consent obtained shows nothing.
     */
    @Test
    @Config(qualifiers = "w411dp-xxhdpi")
    public void startShowsFormAndChoiceLoadsBanner() throws Exception {
        MainActivity a = start();
        assertEquals(2, status());
        FormWebView v = formView();
        // The form's page is loaded as data and calls the bridge's choose().
        assertTrue(shadowOf(v).getLastLoadDataWithBaseURL().data.contains("consent.choose()"));
        // No dialog exists until the page has finished.
        assertNull(ShadowDialog.getLatestDialog());

        finishPage(v);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the form is showing, consent is stored false.
        assertFalse(consent().getBoolean("consvalue", true));
        // Once the form is shown, the page is told through evaluated JavaScript that the message
        // was presented.
        assertTrue(shadowOf(v).getLastEvaluatedJavascript().contains("UMP_messagePresented"));

        ((WebBridge) shadowOf(v).getJavascriptInterface("consent")).choose();
        // choose() is called on the bridge object directly, as a click in the page would call it.
        idle();
        // After the choice the stored status is 3.
        assertEquals(3, status());
        assertFalse(dialog.isShowing());
        assertTrue(consent().getBoolean("consvalue", false));
        FrameLayout box = a.findViewById(R.id.main_banner_container);
        BannerView banner = (BannerView) box.getChildAt(0);
        assertSame(a.adView, banner);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        DisplayMetrics m = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(m);
        assertEquals(3f, m.density, 0f);
        // The banner width is the screen width in dp, widthPixels divided by density.
        assertEquals((int) (m.widthPixels / m.density), banner.getAdSize().getWidth());
        assertNotNull(banner.lastRequest);

        FormWebView again = formView();
        // After the choice the form is asked for again, which builds a new web view.
        assertNotSame(v, again);
        finishPage(again);
        // With consent obtained, the new form shows no dialog, so the latest dialog is still the
        // first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(consent().getBoolean("consvalue", false));
    }

    /** A form whose page never finishes fails after 10 s; with status 2 consent is saved false. */
    @Test
    public void loadFailureSavesFalse() throws Exception {
        start();
        consent().edit().putBoolean("consvalue", true).commit();
        // The page never finishes, so after 10 s the load fails; with status 2 the stored value
        // goes from true to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(consent().getBoolean("consvalue", true));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * With no cached form the failure callback runs and no web view is made; off the main thread
     * showConsentForm throws IllegalStateException.
     */
    @Test
    public void noFormOrWrongThreadFails() throws Exception {
        MainActivity a = start();
        FormWebView v = formView();
        consent().edit().putBoolean("consvalue", true).commit();
        ((FormLoader) ConsentComponent.from(app).formLoaderProvider.get()).cachedForm.set(null);
        // With the cached form removed, showing the form takes the failure path. It stores false
        // and builds no new web view.
        a.showConsentForm();
        assertFalse(consent().getBoolean("consvalue", true));
        assertSame(v, formView());

        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                a.showConsentForm();
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        t.start();
        // The join is capped at 5 s so that a call which never returns cannot hang the test.
        t.join(5000);
        assertTrue(thrown.get() instanceof IllegalStateException);
    }

    /** A form already shown once is not shown again: the retry helper asks for a new form. */
    @Test
    public void secondShowGoesToRetry() throws Exception {
        MainActivity a = start();
        FormWebView v = formView();
        ConsentDialogForm f = new ConsentDialogForm(app);
        // Marks the form as already shown once.
        f.showCalled.set(true);
        // The handler does not show the form again: no dialog is made, a new form is requested,
        // consent stays false and no banner is added.
        new ConsentHandler(a).onConsentFormLoaded(f);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(f.dialog);
        assertNotSame(v, formView());
        assertFalse(consent().getBoolean("consvalue", true));
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.main_banner_container)).getChildCount());
    }
}

/*
 * Tests the sura download flow. Tapping a row's download icon in MainActivity marks the sura in
 * the "down" preferences, opens a progress dialog and starts DownloadService with the audio URL,
 * the sura name and a ProgressResultReceiver. run then calls the service's onHandleIntent directly
 * and collects every progress value the service sends. A local HttpServer is set as the JVM's HTTP
 * proxy, so the app's requests reach it and its handler records each absolute URL. The code,
 * mp3Code and gate fields decide the status it returns and whether it pauses part-way through a
 * body. setUp gives each test a fresh server and activity, and tearDown restores the proxy
 * properties.
 */
package com.calviza.abdullahjuhni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.quran.ui.ProgressResultReceiver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 3000 bytes, filled in setUp, are served as the body of every successful mp3.
     */
    private final byte[] body = new byte[3000];
    /**
     * The server's threads append to this list while the test thread reads it.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * The volatile fields are written by the test and read on the server's handler threads.
     */
    private volatile int code = 200;
    private volatile int mp3Code = 200;
    private volatile CountDownLatch gate;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;
    /**
     * The proxy settings from before the tests, restored in tearDown.
     */
    private final String[] proxy = {System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort")};

    @Before
    public void setUp() throws Exception {
        // Each byte is i*7 mod 256 (for example i = 37 gives 259, which is stored as 3), so a
        // shifted or cut-short write fails the byte comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        // Port 0 lets the system choose a free port; the chosen port is read back below for the
        // proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.add(x.getRequestURI().toString());
            boolean mp3 = x.getRequestURI().getPath().endsWith(".mp3");
            // code is the status for every request; mp3Code only replaces it for mp3 paths when
            // code is 200. With code 200 and mp3Code 404, for example, the connectivity probe
            // succeeds and the sura request fails.
            int status = mp3 && code == 200 ? mp3Code : code;
            byte[] b = status == 200 && mp3 ? body : new byte[0];
            // A length of -1 tells HttpServer that no body follows; otherwise the exact body
            // length is sent.
            x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            OutputStream out = x.getResponseBody();
            // With a gate, only the first 1024 bytes are sent and flushed. The handler then waits
            // up to 5 s before sending the remaining 1976 bytes, which leaves a window for
            // cancelling mid-download.
            out.write(b, 0, gate == null ? b.length : 1024);
            out.flush();
            if (gate != null) {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                out.write(b, 1024, b.length - 1024);
            }
            x.close();
        });
        server.start();
        // Plain HTTP requests made with the JDK's proxy settings now go to the local server,
        // including those for other host names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // The static stopDownload outlives a test in this JVM, so it is cleared before each one.
        MainActivity.stopDownload = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.suralist);
        // Runs the work that setup posted before any test taps a row.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        String[] keys = {"http.proxyHost", "http.proxyPort"};
        for (int i = 0; i < 2; i++) {
            // A property that was unset before the tests is cleared again, not set to null.
            if (proxy[i] == null) System.clearProperty(keys[i]);
            else System.setProperty(keys[i], proxy[i]);
        }
        server.stop(0);
    }

    /** Taps the download icon of sura n and returns the service intent it started. */
    private Intent tap(int n) {
        // n is the 1-based sura number, so the adapter row is n - 1. The adapter builds a fresh
        // row view for this click.
        list.getAdapter().getView(n - 1, null, list).findViewById(R.id.downla).performClick();
        idle();
        // Gives null when the tap started no service, which markedSuraAsksBeforeDownloading relies
        // on.
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Runs the download service on the intent and returns every progress value it sent. Results
     * reach the app's receiver through the main handler (Robolectric would deliver them on the
     * sending thread). With worker, the service runs on its own thread and the dialog's cancel
     * button is pressed once the first chunk is saved.
     */
    private List<Integer> run(Intent intent, boolean worker) throws Exception {
        List<Integer> got = new ArrayList<>();
        // The app's receiver is kept so that each result is still passed on to it after being
        // recorded.
        ProgressResultReceiver real = intent.getParcelableExtra("receiver");
        Handler main = new Handler(Looper.getMainLooper());
        intent.putExtra("receiver", new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                main.post(() -> {
                    // The value is recorded and forwarded inside the same posted task, so got
                    // follows the order in which the app's receiver sees the results.
                    got.add(data.getInt("progress"));
                    real.onReceiveResult(resultCode, data);
                });
            }
        });
        // The service is created but not started; the test calls onHandleIntent itself.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        Thread t = new Thread(() -> service.onHandleIntent(intent));
        if (worker) t.start();
        else t.run();
        if (worker) {
            File f = file(intent.getStringExtra("surah_name"));
            // Polls up to 300 × 5 ms = 1.5 s until the first 1024-byte chunk is on disk.
            for (int i = 0; i < 300 && f.length() == 0; i++) Thread.sleep(5);
            // The cancel is pressed while the server is still waiting on the gate; releasing the
            // gate afterwards lets the service reach its stop check.
            activity.progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            gate.countDown();
            t.join(5000);
        }
        // Delivers the results that the service posted to the main looper.
        idle();
        return got;
    }

    private File file(String name) {
        return new File(app.getApplicationInfo().dataDir + "/suras/" + name + ".mp3");
    }

    private int mark(String name) {
        // Gives -1 when the sura was never marked.
        return app.getSharedPreferences("down", 0).getInt(name, -1);
    }

    private String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Progress values rise within 0..100 and reach 100, then the final status code follows. */
    private void assertFinished(List<Integer> got, int status) {
        assertTrue(got.toString(), got.size() >= 4);
        // Every value but the last must be no lower than the one before it and at most 100. The
        // last value is the status code, which may be above 100.
        for (int i = 1; i < got.size() - 1; i++) {
            assertTrue(got.toString(), got.get(i - 1) <= got.get(i) && got.get(i) <= 100);
        }
        assertEquals(100, (int) got.get(got.size() - 2));
        assertEquals(status, (int) got.get(got.size() - 1));
    }

    /**
     * Tapping an unmarked sura marks it, flips its icon, shows the progress dialog and starts the
     * service with the padded URL; the service saves the served bytes, reports progress and 100
     * after the check, and the receiver closes the dialog with the success toast and dialog.
     */
    @Test
    public void tapDownloadsSura() throws Exception {
        String name = "الأعراف";
        // Row index 6 is sura 7, whose number is padded to 007 in the URL.
        View row = list.getAdapter().getView(6, null, list);
        ImageView icon = row.findViewById(R.id.downid);
        // An unmarked sura shows the plain download icon; after the tap it shows the re-download
        // icon and is marked 1.
        assertEquals(R.drawable.ic_down, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.downla).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(1, mark(name));
        assertEquals(R.drawable.ic_redown, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ProgressDialog dialog = activity.progressDialog;
        assertTrue(dialog.isShowing());
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://quran-audio.example.com/juhani/007.mp3", intent.getStringExtra("quran_sound"));
        assertEquals(name, intent.getStringExtra("surah_name"));
        assertTrue(intent.getParcelableExtra("receiver") instanceof ProgressResultReceiver);

        assertFinished(run(intent, false), 100);
        assertArrayEquals(body, Files.readAllBytes(file(name).toPath()));
        // The service requested the connectivity probe through the proxy before reporting success.
        assertTrue(hits.contains("http://www.google.com/"));
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.seccus_downlaod), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.derectry), latestMessage());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Numbers are padded to three digits: 42 gives 042, and 114 stays 114.
        assertEquals("http://quran-audio.example.com/juhani/042.mp3", tap(42).getStringExtra("quran_sound"));
        assertEquals("http://quran-audio.example.com/juhani/114.mp3", tap(114).getStringExtra("quran_sound"));
    }

    /**
     * Without a connection, or when the download fails, the result is 111 with the no-internet
     * toast and dialog; the mark goes back to 0 only when no file was saved.
     */
    @Test
    public void noConnectionReports111() throws Exception {
        // A 503 for every request fails the probe as well, so only 111 arrives, no file is saved
        // and the mark returns to 0.
        code = 503;
        List<Integer> got = run(tap(2), false);
        assertEquals(List.of(111), got);
        assertFalse(file("البقرة").exists());
        assertEquals(0, mark("البقرة"));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(app.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.nointernet), latestMessage());

        // Online, but the recitation is missing on the server: a failure, not a success.
        code = 200;
        // The probe succeeds but the mp3 gets 404, which also ends in 111 with no file saved and
        // the mark back at 0.
        mp3Code = 404;
        assertEquals(List.of(111), run(tap(9), false));
        assertFalse(file("التوبة").exists());
        assertEquals(0, mark("التوبة"));

        mp3Code = 200;
        // With no active network the probe is never requested. The file is still downloaded with
        // progress up to 100, but the final status is 111, and because the file exists the mark
        // stays 1.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        hits.clear();
        assertFinished(run(tap(3), false), 111);
        assertFalse(hits.contains("http://www.google.com/"));
        assertTrue(file("آل عمران").exists());
        assertEquals(1, mark("آل عمران"));
    }

    /**
     * The cancel button stops the running download after its chunk: 110 with the cancel toast and
     * dialog, the file is deleted and the mark is 0; the next download runs to the end.
     */
    @Test
    public void cancelStopsRunningDownload() throws Exception {
        String name = "الفاتحة";
        // The server will stall after the first 1024 bytes until the gate opens.
        gate = new CountDownLatch(1);
        List<Integer> got = run(tap(1), true);
        assertEquals(110, (int) got.get(got.size() - 1));
        // A cancelled download never reports 100.
        assertFalse(got.contains(100));
        assertFalse(file(name).exists());
        assertEquals(0, mark(name));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(app.getString(R.string.cancelmsg), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.cancelmsg), latestMessage());

        // Without a gate the whole body is sent in one write, so the same sura now downloads
        // completely.
        gate = null;
        assertFinished(run(tap(1), false), 100);
        assertArrayEquals(body, Files.readAllBytes(file(name).toPath()));

        // Cancelled before anything was written: no file is left and the mark is 0 as well.
        Intent intent = tap(2);
        // The cancel is pressed before the service runs, so it reports only 110 and writes
        // nothing.
        activity.progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of(110), run(intent, false));
        assertFalse(file("البقرة").exists());
        assertEquals(0, mark("البقرة"));
    }

    /** The background button closes the dialog; later results only show toasts. */
    @Test
    public void backgroundShowsToastsOnly() throws Exception {
        Intent intent = tap(4);
        ProgressDialog dialog = activity.progressDialog;
        // The positive button sends the download to the background and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFinished(run(intent, false), 100);
        assertEquals(app.getString(R.string.seccus_downlaod), ShadowToast.getTextOfLatestToast());
        // No success dialog follows, so the latest alert dialog is still the progress dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // A failure in the background shows only its toast as well.
        code = 503;
        intent = tap(5);
        activity.progressDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(111), run(intent, false));
        assertEquals(app.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertSame(activity.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A marked sura asks first: cancel does nothing, yes starts the download again. */
    @Test
    public void markedSuraAsksBeforeDownloading() {
        // Marking the sura beforehand makes the tap ask first instead of starting the service.
        app.getSharedPreferences("down", 0).edit().putInt("هود", 1).commit();
        assertNull(tap(11));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.redown), latestMessage());
        // The negative button starts nothing, and no progress dialog is ever created.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(activity.progressDialog);

        assertNull(tap(11));
        // The positive button starts the same download that an unmarked tap would start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("http://quran-audio.example.com/juhani/011.mp3", intent.getStringExtra("quran_sound"));
        assertEquals(1, mark("هود"));
        assertTrue(activity.progressDialog.isShowing());
    }

    /** A sura name that resolves outside the download folder saves and fetches nothing: 111. */
    @Test
    public void nameOutsideFolderIsRefused() throws Exception {
        Intent intent = tap(6);
        // The name walks up out of the suras folder, so the service must neither write the file
        // nor fetch any mp3.
        intent.putExtra("surah_name", "../../x");
        List<Integer> got = run(intent, false);
        assertEquals(List.of(111), got);
        assertFalse(file("../../x").exists());
        // Also checks the place the path would reach from the data folder.
        assertFalse(new File(new File(app.getApplicationInfo().dataDir), "x.mp3").exists());
        assertFalse(hits.toString(), hits.stream().anyMatch(h -> h.endsWith(".mp3")));
    }

    /** Leaving MainActivity closes the dialog and writes isActS 1, so results show no dialog. */
    @Test
    public void leavingClosesDialog() throws Exception {
        Intent intent = tap(8);
        ProgressDialog dialog = activity.progressDialog;
        // Destroying the activity closes its dialog and stores isActS 1 in "isAcStop_pref".
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        assertEquals(1, app.getSharedPreferences("isAcStop_pref", 0).getInt("isActS", 0));
        assertFinished(run(intent, false), 100);
        assertEquals(app.getString(R.string.seccus_downlaod), ShadowToast.getTextOfLatestToast());
        // The download still finishes, but only the toast appears and no result dialog is opened.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Tests DispatchReceiver, which is built from an integer kind and a target object, and on
 * onReceive delivers the intent to that target in the way its kind selects. Every case goes
 * through receive, so each delivery uses a fresh receiver, and the test checks what the target
 * shows afterwards: a counter, a recorded intent, a tracker's connected flag, the order in which
 * hub receivers ran, a monitor's userPresent flag, or an observer's networkType. The network cases
 * are driven through Robolectric's shadow ConnectivityManager and TelephonyManager, which are set
 * before each delivery. The tests that write km0.a rely on the @After method to put it back.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.internal.ads.xh0;
import com.google.android.gms.internal.ads.zi1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import broadcast.LocalBroadcastHub;
import screen.ScreenStateMonitor;
import tracker.BroadcastTracker;
import tracker.NetworkStateTracker;

@RunWith(RobolectricTestRunner.class)
public class DispatchReceiverTest {
    private final Application ctx = RuntimeEnvironment.getApplication();
    /**
     * Connectivity service of the test application; the tests change the active network through
     * its Robolectric shadow.
     */
    private final ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);

    /**
     * classifiesNetwork and lteUsesTelephonyCallback overwrite the static km0.a, so it is reset to
     * the runtime's SDK_INT after every test; without this the value would carry into later tests
     * in the same JVM.
     */
    @After
    public void restoreApiLevel() {
        km0.a = Build.VERSION.SDK_INT;
    }

    private void receive(int kind, Object target, String action) {
        // A null action sends a null Intent, not an Intent without an action, so the null-input
        // cases go through this path too.
        new DispatchReceiver(kind, target).onReceive(ctx, action == null ? null : new Intent(action));
    }

    /** Kind 0 calls the observer; kind 1 gives the tracker non-null intents only. */
    @Test
    public void observerAndTracker() {
        // A one-element array lets the lambda increment a counter that the test can then read.
        int[] calls = new int[1];
        receive(0, (BroadcastObserver) () -> calls[0]++, "a");
        assertEquals(1, calls[0]);

        List<Intent> got = new ArrayList<>();
        BroadcastTracker tracker = new BroadcastTracker() {
            @Override
            public void onBroadcastReceived(Intent intent) {
                got.add(intent);
            }
        };
        // The null delivery must be dropped, so after both calls only the "b" intent is recorded.
        receive(1, tracker, null);
        receive(1, tracker, "b");
        assertEquals(1, got.size());
        assertEquals("b", got.get(0).getAction());
    }

    /** Kind 2 re-reads the network state on CONNECTIVITY_CHANGE only, and logs it. */
    @Test
    public void networkStateOnConnectivityChange() {
        NetworkStateTracker tracker = new NetworkStateTracker(ctx);
        receive(2, tracker, "other");
        receive(2, tracker, null);
        // Neither an unrelated action nor a null intent refreshes the tracker, so connected keeps
        // its initial false.
        assertFalse(tracker.connected);
        receive(2, tracker, ConnectivityManager.CONNECTIVITY_ACTION);
        // The shadow's default active network reads as connected, so the real connectivity action
        // sets the flag true.
        assertTrue(tracker.connected);
        assertEquals("Network broadcast received",
                ShadowLog.getLogsForTag(NetworkStateTracker.TAG).get(0).msg);
        // With no active network, the next refresh finds nothing and connected goes back to false.
        shadowOf(cm).setActiveNetworkInfo(null);
        receive(2, tracker, ConnectivityManager.CONNECTIVITY_ACTION);
        assertFalse(tracker.connected);
    }

    /** Kind 3 runs, in order, every hub receiver whose filter has the action. */
    @Test
    public void hubRunsMatchingReceivers() {
        LocalBroadcastHub hub = new LocalBroadcastHub();
        List<String> ran = new ArrayList<>();
        // Each receiver's filter action is the first letter of its name: x1 and x2 listen for "x",
        // and y listens for "y".
        for (String name : new String[] {"x1", "y", "x2"}) {
            hub.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ran.add(name);
                }
            }, new IntentFilter(name.substring(0, 1)));
        }
        // Delivering "x" must run x1 and then x2, in registration order, and must skip y.
        receive(3, hub, "x");
        assertEquals(List.of("x1", "x2"), ran);
    }

    /** Kind 4: USER_PRESENT sets userPresent, SCREEN_OFF clears it, other actions leave it. */
    @Test
    public void screenState() {
        ScreenStateMonitor monitor = new ScreenStateMonitor(ctx);
        // The monitor starts with userPresent false, and SCREEN_OFF keeps it false.
        receive(4, monitor, Intent.ACTION_SCREEN_OFF);
        assertFalse(monitor.userPresent);
        receive(4, monitor, Intent.ACTION_USER_PRESENT);
        assertTrue(monitor.userPresent);
        // SCREEN_ON is not one of the two handled actions, so the flag stays true.
        receive(4, monitor, Intent.ACTION_SCREEN_ON);
        assertTrue(monitor.userPresent);
        receive(4, monitor, Intent.ACTION_SCREEN_OFF);
        assertFalse(monitor.userPresent);
    }

    /** Kinds 5 and 6 call their targets (6 with code 3); kind 8 runs a() on the listener's handler. */
    @Test
    public void adTargets() {
        // got[0] counts kind 5 calls, got[1] holds the code that kind 6 passes, and got[2] counts
        // calls to a() for kind 8.
        int[] got = new int[3];
        receive(5, (k8) () -> got[0]++, "a");
        receive(6, (ef) code -> got[1] = code, "a");
        // The listener carries a main-looper Handler; kind 8 posts a() to it instead of calling it
        // directly.
        receive(8, new zi1(new Handler(Looper.getMainLooper())) {
            @Override
            public void a() {
                got[2]++;
            }
        }, "a");
        assertEquals(1, got[0]);
        assertEquals(3, got[1]);
        // The posted a() has not run yet, because the main looper has not been idled.
        assertEquals(0, got[2]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got[2]);
    }

    private int classify(int type, int subtype) {
        // A negative type installs no active network; otherwise a connected, available network
        // with the given type and subtype is installed.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        xh0 observer = new xh0();
        // Starting at -1 shows when the receiver never wrote networkType at all.
        observer.networkType = -1;
        receive(7, observer, ConnectivityManager.CONNECTIVITY_ACTION);
        return observer.networkType;
    }

    /** Kind 7 classifies the active network by type and mobile subtype (API level 30). */
    @Test
    public void classifiesNetwork() {
        // At 30, every case below is decided directly from type and subtype. For example, Wi-Fi
        // gives 2, EDGE 3, UMTS 4, LTE 5, an unknown mobile subtype 6, Ethernet 7, Bluetooth 8 and
        // no network 1.
        km0.a = 30;
        assertEquals(2, classify(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(3, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(4, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals(5, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        // IWLAN is counted as 2, the same as Wi-Fi, even though the network type is MOBILE.
        assertEquals(2, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_IWLAN));
        // MOBILE_HIPRI is handled like mobile, and NR on it gives 9.
        assertEquals(9, classify(ConnectivityManager.TYPE_MOBILE_HIPRI, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(6, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals(5, classify(ConnectivityManager.TYPE_WIMAX, 0));
        assertEquals(7, classify(ConnectivityManager.TYPE_ETHERNET, 0));
        assertEquals(8, classify(ConnectivityManager.TYPE_BLUETOOTH, 0));
        assertEquals(1, classify(-1, 0));
        km0.a = 28;
        // With km0.a at 28, the same NR mobile network gives 0.
        assertEquals(0, classify(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
    }

    /** Kind 7 on API 31+: a 4G result goes through the telephony callback's display info. */
    @Test
    public void lteUsesTelephonyCallback() {
        km0.a = 31;
        int lte = TelephonyManager.NETWORK_TYPE_LTE;
        // Before any display info is set, an LTE network at 31 leaves networkType at the -1 that
        // classify started with.
        assertEquals(-1, classify(ConnectivityManager.TYPE_MOBILE, lte));
        ShadowTelephonyManager phone = shadowOf(ctx.getSystemService(TelephonyManager.class));
        phone.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                lte, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        // The NR_NSA override on an LTE network turns the result into 10.
        assertEquals(10, classify(ConnectivityManager.TYPE_MOBILE, lte));
        phone.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                lte, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE));
        // With no override, LTE gives 5 again, the same as at level 30.
        assertEquals(5, classify(ConnectivityManager.TYPE_MOBILE, lte));
        // Wi-Fi at 31 is still classified directly, with no telephony step.
        assertEquals(2, classify(ConnectivityManager.TYPE_WIFI, 0));
    }
}

/*
 * Exercises j_2 through its many constructors, each giving the object a different job: ad request
 * builder, accessibility provider holder, swipe-dismiss action, priority reader, context wrapper
 * factory, binder sender, event and video-end listener, collection item info wrapper and buffer
 * reader. Each test builds a j_2 from one kind of argument and calls only the methods that fit it.
 * Robolectric runs the tests, so View, Binder, Parcel and the accessibility classes behave as on a
 * device. The seen list records callbacks in the order they arrive within a test.
 */
package android.support.v4.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.zw;
import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import accessibility.BufferDelegateApi26;
import ads.AdLoadRequest;
import client.RequestHolder;
import client.ServiceProxy;
import facebook.FacebookHolder;
import items.PriorityItem;
import source.ContextSource;
import tasks.ResultHolder;
import widget.AdWrapper;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    /**
     * Device id the default request is expected to carry, compared only as an opaque string.
     */
    private static final String TEST_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Object> seen = new ArrayList<>();

    /** j_2(13) starts with the test device; b() keys the extras by AdMobAdapter and drops it for _emulatorLiveAds. */
    @Test
    public void requestBuilder() {
        j_2 builder = new j_2(13);
        assertEquals(List.of(TEST_DEVICE), new AdLoadRequest(builder).testDevices);
        Bundle extras = new Bundle();
        // b() stores the bundle object itself under the AdMobAdapter class name, which is why the
        // check uses identity, not equality.
        builder.b(extras);
        AdLoadRequest request = new AdLoadRequest(builder);
        assertEquals(List.of(TEST_DEVICE), request.testDevices);
        assertSame(extras, request.networkExtras.getBundle(AdMobAdapter.class.getName()));
        // The flag is put into the same bundle, then b() is called again so the next request sees
        // it.
        extras.putBoolean("_emulatorLiveAds", true);
        builder.b(extras);
        assertEquals(List.of(), new AdLoadRequest(builder).testDevices);
        // A null bundle is not accepted and ends in NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.b(null));
    }

    /** Other constants hold the API 26 buffer delegate, which hands its questions to j_2's defaults. */
    @Test
    public void bufferDelegate() {
        // j holds the provider made by this constructor.
        j_2 holder = new j_2(0);
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) holder.j;
        assertTrue(provider instanceof BufferDelegateApi26);
        assertSame(holder, ((BufferDelegateApi26) provider).delegate);
        // j_2 adds no overrides here, so the delegate answers null for node info and focus, and
        // false for the click.
        assertNull(provider.createAccessibilityNodeInfo(1));
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
    }

    /**
     * Lays out a 300 px wide view at left 0 in the given layout direction, runs the action for the
     * given swipe direction and returns the new left edge, whose sign shows which way the view
     * moved.
     */
    private int slide(int direction, boolean rtl) {
        // RTL layout direction takes effect only when the application declares RTL support, so the
        // flag is set before the view is created.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        View view = new View(app);
        view.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        view.layout(0, 0, 300, 50);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // c is the swipe direction field that the action reads.
        behavior.c = direction;
        assertTrue(new j_2(behavior).a(view));
        assertEquals(0f, view.getAlpha(), 0f);
        return view.getLeft();
    }

    /** a() slides the view out by its width, against the swipe direction in RTL, and hides it. */
    @Test
    public void swipeDismiss() {
        // Direction 0 in LTR moves the left edge from 0 to 300, and RTL flips it to -300;
        // direction 1 is the mirror image; direction 2 in RTL gives 300.
        assertEquals(300, slide(0, false));
        assertEquals(-300, slide(0, true));
        assertEquals(-300, slide(1, false));
        assertEquals(300, slide(1, true));
        assertEquals(300, slide(2, true));
        View view = new View(app);
        // A behavior whose r() refuses the view makes a() return false and leaves the view at
        // alpha 1.
        assertFalse(new j_2(new SwipeDismissBehavior() {
            @Override
            public boolean r(View v) {
                return false;
            }
        }).a(view));
        assertEquals(1f, view.getAlpha(), 0f);
    }

    /** d/f read the item's priority and enabled flag; e_4 makes a new wrapper of the context each call. */
    @Test
    public void priorityAndFactory() {
        // PriorityItem(4, true) gives priority 4 and enabled true; the no-argument j_2 needs no
        // state for d and f.
        PriorityItem item = new PriorityItem(4, true);
        assertEquals(4, new j_2().d(item));
        assertTrue(new j_2().f(item));
        j_2 factory = new j_2(new ContextSource(app));
        AdWrapper wrapper = (AdWrapper) factory.e_4();
        assertSame(app, wrapper.context);
        assertNotSame(wrapper, factory.e_4());
    }

    /** g sends one-way transaction 1 with the presence int and payload, then sets the task result. */
    @Test
    public void binderSend() {
        // The remote checks the interface token, then logs code, flags, presence and payload;
        // flags 1 is IBinder.FLAG_ONEWAY. Once a third entry is logged it throws, so the third
        // send fails.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("svc");
                int present = data.readInt();
                seen.add(code + "/" + flags + "/" + present + "/" + (present == 1 ? data.readInt() : ""));
                if (seen.size() > 2) {
                    throw new RemoteException("down");
                }
                return true;
            }
        };
        RequestHolder client = new RequestHolder(new ServiceProxy(remote, "svc"));
        ResultHolder result = new ResultHolder();
        // The cast to api.ParcelableSource selects that constructor; the lambda writes 42 after
        // the presence int 1, giving the entry 1/1/1/42.
        new j_2((api.ParcelableSource) (dest, flags) -> dest.writeInt(42)).g(client, result);
        assertTrue(result.task.complete);
        assertNull(result.task.result);
        // The (Object) cast selects the other constructor; with a null source only presence 0 is
        // written, hence the empty payload in 1/1/0/.
        new j_2((Object) null).g(client, new ResultHolder());
        assertEquals(List.of("1/1/1/42", "1/1/0/"), seen);
        ResultHolder failed = new ResultHolder();
        // The third transaction throws inside g before the result is set, so the task stays
        // incomplete.
        assertThrows(RemoteException.class, () -> new j_2((Object) null).g(client, failed));
        assertFalse(failed.task.complete);
    }

    /** c forwards the event; onComplete tells the mediation listener of the video end, if one is set. */
    @Test
    public void eventAndVideoEnd() {
        i5 event = new i5();
        // The method reference is cast to zw so that c forwards its event straight into seen.
        new j_2((zw) seen::add).c(event);
        assertEquals(List.of(event), seen);

        FacebookAdapter adapter = new FacebookAdapter();
        j_2 listener = new j_2(new FacebookHolder(adapter));
        // No native listener is set yet, so this call adds nothing; after setting one, the next
        // call logs end once.
        listener.onComplete(null);
        adapter.mNativeListener = new rs(() -> seen.add("end"));
        listener.onComplete(null);
        assertEquals(List.of(event, "end"), seen);
    }

    /** j(...) wraps a collection item info with the given cells and selection, never a heading. */
    @Test
    public void collectionItemInfo() {
        // Static j builds the info from row 1, row span 2, column 3, column span 4 and selected
        // true; heading stays false.
        AccessibilityNodeInfo.CollectionItemInfo info = (AccessibilityNodeInfo.CollectionItemInfo) j_2.j(1, 2, 3, 4, true).j;
        assertEquals(1, info.getRowIndex());
        assertEquals(2, info.getRowSpan());
        assertEquals(3, info.getColumnIndex());
        assertEquals(4, info.getColumnSpan());
        assertTrue(info.isSelected());
        assertFalse(info.isHeading());
    }

    /** l reads an unsigned int (advancing 4); m moves relative to the position and fails outside the buffer. */
    @Test
    public void bufferReads() {
        // The first four bytes are 0xFF each and read as the unsigned 4294967295, not -1; bytes 0,
        // 0, 1, 2 read big-endian as 1 * 256 + 2 = 258.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 0, 0, 1, 2});
        j_2 reader = new j_2(buffer);
        assertEquals(4294967295L, reader.l());
        assertEquals(4, buffer.position());
        // m(-2) moves from 4 to 2, and m(2) moves back to 4, so the second l() reads bytes 4 to 7.
        reader.m(-2);
        assertEquals(2, buffer.position());
        reader.m(2);
        assertEquals(258L, reader.l());
        // After the second read the position is 8, so m(-9) would reach -1 and is rejected.
        assertThrows(IllegalArgumentException.class, () -> reader.m(-9));
    }
}

/*
 * Multi-role adapter built around one Object field, j. Depending on the constructor, j is a
 * swipe-dismiss behavior, a context source, a parcelable request source, an ad extras holder, a
 * zw, a Facebook holder, a ByteBuffer or a CollectionItemInfo. Each method casts j to the type it
 * needs, so only the methods that match the delegate chosen at construction can be called; any
 * other throws ClassCastException. The no-argument constructor leaves j null. The int constructor
 * picks either ad extras with a default test device, which b() later fills with AdMob extras, or a
 * buffer delegate chosen by platform version.
 */
package android.support.v4.media.session;

import accessibility.BufferDelegate;
import accessibility.BufferDelegateApi26;
import accessibility.BufferDelegateLegacy;
import accessibility.BufferRegion;

import adrequest.AdBundleHolder;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import api.ParcelableSource;
import api.RequestCallback;

import checks.Checks;

import client.RequestHolder;
import client.ServiceProxy;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.internal.ads.g5;
import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.pw;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.zw;
import com.google.android.material.behavior.SwipeDismissBehavior;

import facebook.FacebookHolder;

import items.PriorityItem;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.WeakHashMap;

import listeners.AdEventListener;

import mediation.NativeListener;

import parceling.Constants;

import priority.PriorityProvider;

import source.ContextSource;
import source.EventSource;

import tasks.ResultHolder;

import viewutil.LayoutDirectionHelper;
import viewutil.ViewHelper;

import widget.AdWrapper;
import widget.ViewDismisser;

public class j_2 implements ViewDismisser, PriorityProvider, MediaViewListener, g5, AdEventListener, EventSource, BufferDelegate {

    /**
     * The single delegate shared by every role; its runtime type decides which methods of this
     * instance work.
     */
    public Object j;

    public j_2(Object delegate){
        this.j = delegate;
    }

    public j_2(){

    }

    public j_2(int constant) {
        // 13 holds the ad request extras; any other value holds the platform-specific delegate
        if (constant != 13) {
            // API 26 and above gets BufferDelegateApi26 and older platforms get the legacy
            // delegate; both are given this instance.
            this.j = Build.VERSION.SDK_INT >= 26 ? new BufferDelegateApi26(this) : new BufferDelegateLegacy(this);
            return;
        }
        this.j = new AdBundleHolder();
        AdBundleHolder adBundleHolder = (AdBundleHolder) j;
        // A fixed test-device id is registered by default; b() removes it again when the extras
        // bundle sets _emulatorLiveAds.
        adBundleHolder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Override
    public boolean a(View view) {
        // When the behavior's r rejects the view, this returns false and leaves the view
        // untouched.
        if (((SwipeDismissBehavior) j).r(view)) {
            WeakHashMap weakHashMap = ViewHelper.weakViews;
            // Layout direction 1 is right-to-left.
            boolean rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            // Example: direction 0 in a right-to-left layout, or direction 1 in a left-to-right
            // one, gives -width, so a 300 px view moves 300 px left; every other combination moves
            // it +width.
            int direction = ((SwipeDismissBehavior) j).c;
            // slide the view out of sight in the swipe direction
            ViewHelper.offsetLeftAndRight(view, direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            ((SwipeDismissBehavior) j).getClass();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object e_4() {
        // Builds a new AdWrapper on every call from the context of the ContextSource in j.
        return new AdWrapper(((ContextSource) this.j).context);
    }

    @Override
    public int d(Object obj) {
        // Reads the priority straight from a PriorityItem; any other object throws
        // ClassCastException, and f reads enabled the same way.
        return ((PriorityItem) obj).priority;
    }

    @Override
    public boolean f(Object obj) {
        return ((PriorityItem) obj).enabled;
    }

    @Override
    public void g(RequestCallback callback, Object obj) {
        try {
            ParcelableSource parcelableSource = (ParcelableSource) this.j;
            RequestHolder requestHolder = (RequestHolder) callback;
            ResultHolder resultHolder = (ResultHolder) obj;
            j9 serviceProxy = (ServiceProxy) requestHolder.getService();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(serviceProxy.l);
            int parcelFlags = Constants.flags;
            // A 0 marker stands for a null source; otherwise 1 is followed by the source's
            // flattened form.
            if (parcelableSource == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                parcelableSource.writeToParcel(data, 0);
            }
            try {
                // Flag 1 is a one-way call, so the reply parcel is null; the data parcel is
                // recycled whether or not transact throws.
                serviceProxy.k.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
            // Reached only when transact returned normally.
            resultHolder.task.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, RemoteException included, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public void b(Bundle bundle) {
        AdBundleHolder adBundleHolder = (AdBundleHolder) this.j;
        adBundleHolder.getClass();
        // Stores the bundle as network extras under the AdMob adapter's class name, replacing any
        // earlier bundle under that key.
        adBundleHolder.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        // The class comparison always holds, so only the _emulatorLiveAds flag decides whether the
        // default test device is dropped.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((AdBundleHolder) this.j).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public void c(i5 event) {
        ((zw) this.j).c(event);
    }

    @Override public void onComplete(MediaView mediaView) {
        // A null native listener makes the whole callback a no-op; otherwise it logs, runs the
        // main-thread check and calls y on the listener's gq.
        if ( ((FacebookHolder) j).adapter.mNativeListener != null ) {
            NativeListener nativeListener = ((FacebookHolder) j).adapter.mNativeListener;
            FacebookAdapter mFacebookAdapter = ((FacebookHolder) j).adapter;
            rs mediationListener = (rs) nativeListener;
            mediationListener.getClass();
            Checks.checkMainThread("#008 Must be called on the main UI thread.");
            pw.b("Adapter called onVideoEnd.");
            try {
                // lets the RemoteException handler compile; the call itself declares none
                if (false) {
                    throw (RemoteException) null;
                }
                ((gq) mediationListener.j).y();
            } catch (RemoteException e) {
                // A RemoteException from the listener is logged and not rethrown.
                pw.i("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * The remaining MediaView events are ignored.
     */
    @Override public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override public void onExitFullscreen(MediaView mediaView) {

    }

    @Override public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override public void onFullscreenForeground(MediaView mediaView) {

    }

    @Override public void onPause(MediaView mediaView) {

    }

    @Override public void onPlay(MediaView mediaView) {

    }

    @Override public void onVolumeChange(MediaView mediaView, float v) {

    }

    public static j_2 j(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // Heading is always passed as false; only the span, position and selected values come from
        // the caller.
        return new j_2(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * Both region lookups return null, and k returns false for every input.
     */
    public BufferRegion h(int offset) {
        return null;
    }

    public BufferRegion i(int offset) {
        return null;
    }

    public boolean k(int offset, int tSize, Bundle extras) {
        return false;
    }

    public long l() {
        // Reads the next four bytes as an int and masks them to unsigned, so a stored -1 yields
        // 4294967295; the position advances by four.
        return ((ByteBuffer) j).getInt() & 0xFFFFFFFFL;
    }

    public void m(int offset) {
        // Moves the position by offset; a negative offset moves it back, and a result below 0 or
        // past the limit throws IllegalArgumentException.
        ByteBuffer byteBuffer = (ByteBuffer) j;
        ((Buffer) byteBuffer).position(((Buffer) byteBuffer).position() + offset);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked throwable passes through as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * Replacement for MediaControllerCompat.MediaControllerImplApi21.ExtraBinderRequestResultReceiver
 * (a top-level class under that binary name, as the code names it): receives the session's answer
 * to i_2's GET_EXTRA_BINDER command and hands the binder to the controller held weakly in {@code j}.
 */
public final class MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver extends ResultReceiver {
    /** Bundle key under which the session answers with its extra binder. */
    public static final String EXTRA_BINDER = "android.support.v4.media.session.EXTRA_BINDER";

    /** The controller (i_2) waiting for the binder. */
    public WeakReference<i_2> j;

    public MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        i_2 controller = j == null ? null : j.get();
        if (controller == null || resultData == null) {
            return;
        }
        IBinder binder = resultData.getBinder(EXTRA_BINDER);
        if (binder != null) {
            c_2 extraBinder = new c_2();
            extraBinder.j = binder;
            controller.d.k = extraBinder;
            controller.a();
        }
    }
}

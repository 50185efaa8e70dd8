/*
 * Holds a binder in j and exposes it through asBinder; declares no calls of its own.
 */
package android.support.v4.media.session;

import android.os.IBinder;

public final class c_2 implements e_2 {
    public IBinder j;

    @Override
    public final IBinder asBinder() {
        return j;
    }
}

/*
 * Sends a playback state over the binder held in j as a one-way call, under the
 * IMediaControllerCallback interface token, with no reply parcel.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 implements b_2 {
    public IBinder j;

    @Override
    public final IBinder asBinder() {
        return j;
    }

    @Override
    public final void X2(PlaybackStateCompat state) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            // A 1 marker comes before the flattened state; a null state writes only 0, so the
            // receiver can tell the two apart.
            if ((state != null)) {
                _data.writeInt(1);
                state.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // transaction code 3, sent one-way (flag 1)
            this.j.transact(3, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}

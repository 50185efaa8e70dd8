/*
 * Declares a single binder call, X2, that carries a playback state.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void X2(PlaybackStateCompat playbackStateCompat) throws RemoteException;
}

/*
 * Subclass of g_2 whose S throws AssertionError for any metadata, null included.
 */
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class h_2 extends g_2 {

    public final void S(MediaMetadataCompat metadata) {
        throw new AssertionError();
    }
}

package v1;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Replacement for the media metadata builder: collects values in the bundle {@code j}, which
 * {@code new MediaMetadataCompat(bundle)} then takes.
 */
public final class f_2 {
    /** The values, by METADATA_KEY_*. */
    public final Object j = new Bundle();

    /** The argument (1 from the service) selects nothing; there is one kind of builder. */
    public f_2(int kind) {
    }

    /** Puts a text value; a key registered with another type is refused. */
    public void r(String key, CharSequence value) {
        Integer type = MediaMetadataCompat.l.get(key);
        if (type != null && type != MediaMetadataCompat.METADATA_TYPE_TEXT) {
            throw new IllegalArgumentException("The " + key + " key cannot be used to put a String");
        }
        ((Bundle) j).putCharSequence(key, value);
    }
}

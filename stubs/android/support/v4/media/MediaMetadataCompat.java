package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Replacement for the media library's metadata holder: keeps the values in a bundle under the
 * published METADATA_KEY_* names and converts them to a platform {@link MediaMetadata}.
 */
public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = "android.media.metadata.TITLE";
    public static final String METADATA_KEY_ARTIST = "android.media.metadata.ARTIST";
    public static final String METADATA_KEY_DURATION = "android.media.metadata.DURATION";
    public static final String METADATA_KEY_ALBUM_ART = "android.media.metadata.ALBUM_ART";

    public static final int METADATA_TYPE_LONG = 0;
    public static final int METADATA_TYPE_TEXT = 1;
    public static final int METADATA_TYPE_BITMAP = 2;

    /** The value type of each known key. */
    public static final HashMap<String, Integer> METADATA_KEYS_TYPE = new HashMap<>();

    static {
        METADATA_KEYS_TYPE.put(METADATA_KEY_TITLE, METADATA_TYPE_TEXT);
        METADATA_KEYS_TYPE.put(METADATA_KEY_ARTIST, METADATA_TYPE_TEXT);
        METADATA_KEYS_TYPE.put(METADATA_KEY_DURATION, METADATA_TYPE_LONG);
        METADATA_KEYS_TYPE.put(METADATA_KEY_ALBUM_ART, METADATA_TYPE_BITMAP);
    }

    private final Bundle bundle;

    /** Takes a copy of the values. */
    public MediaMetadataCompat(Bundle values) {
        this.bundle = new Bundle(values);
    }

    /** The same values as a platform MediaMetadata (longs, texts and bitmaps). */
    public MediaMetadata getMediaMetadata() {
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Long) {
                builder.putLong(key, (Long) value);
            } else if (value instanceof CharSequence) {
                builder.putText(key, (CharSequence) value);
            } else if (value instanceof Bitmap) {
                builder.putBitmap(key, (Bitmap) value);
            }
        }
        return builder.build();
    }

    /**
     * Replacement for the media metadata builder: collects values in the bundle {@code mBundle},
     * which {@code new MediaMetadataCompat(bundle)} then takes.
     */
    public static final class Builder {
        /** The values, by METADATA_KEY_*. */
        public final Bundle mBundle = new Bundle();

        /** Puts a text value; a key registered with another type is refused. */
        public void putString(String key, CharSequence value) {
            Integer type = METADATA_KEYS_TYPE.get(key);
            if (type != null && type != METADATA_TYPE_TEXT) {
                throw new IllegalArgumentException("The " + key + " key cannot be used to put a String");
            }
            mBundle.putCharSequence(key, value);
        }
    }
}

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
    public static final HashMap<String, Integer> l = new HashMap<>();

    static {
        l.put(METADATA_KEY_TITLE, METADATA_TYPE_TEXT);
        l.put(METADATA_KEY_ARTIST, METADATA_TYPE_TEXT);
        l.put(METADATA_KEY_DURATION, METADATA_TYPE_LONG);
        l.put(METADATA_KEY_ALBUM_ART, METADATA_TYPE_BITMAP);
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
}

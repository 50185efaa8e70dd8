package android.support.v4.media.session;

import android.content.Context;

import java.util.Objects;

/**
 * Replacement for small helpers of the media library: building file paths and URLs from string
 * resources, and a check on a session listener entry. No instance is ever made; k_2's
 * constructor takes one only as an optional argument (the service passes null).
 */
public final class f_2 {
    private f_2() {
    }

    /** Appends the folder and the string resource naming the file (e.g. dataDir + "/suras/"). */
    public static void y(StringBuilder builder, String folder, Context context, int resId) {
        builder.append(folder);
        builder.append(context.getString(resId));
    }

    /** Appends the string resource and the tail and gives the whole text (e.g. url + "001.mp3"). */
    public static String o(Context context, int resId, StringBuilder builder, String tail) {
        builder.append(context.getString(resId));
        builder.append(tail);
        return builder.toString();
    }

    /** Checks that a listener entry is present. */
    public static void v(Object entry) {
        Objects.requireNonNull(entry);
    }
}

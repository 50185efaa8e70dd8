package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Replacement for AppCompat's AppCompatResources.getDrawable: loads the drawable through the
 * platform Context.getDrawable, with the context's theme.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** Id 0 names no resource and gives null (no background). */
    public static Drawable getDrawable(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        return context.getDrawable(resId);
    }
}

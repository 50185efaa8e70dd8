package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Replacement for androidx.core's NavUtils.navigateUpFromSameTask: navigates from the activity to
 * its parent (the manifest's parentActivityName) through the platform Activity.navigateUpTo.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /** Throws IllegalArgumentException when the activity names no parent. */
    public static void navigateUp(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName()
                    + " does not have a parent activity name specified.");
        }
        activity.navigateUpTo(upIntent);
    }
}

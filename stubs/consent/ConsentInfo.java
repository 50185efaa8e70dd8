package consent;

import android.content.SharedPreferences;

import tasks.ConsentRequester;

/**
 * Stand-in for the consent SDK's consent information. The status (0 unknown, 1 not
 * required, 2 required, 3 obtained) is kept under {@link #STATUS} in the app's preferences file
 * {@link #PREFS}.
 */
public final class ConsentInfo {
    public static final String PREFS = "consent_info";
    public static final String STATUS = "consent_status";
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public final ConsentRequester requester;
    private final SharedPreferences prefs;

    public ConsentInfo(SharedPreferences prefs, ConsentRequester requester) {
        this.prefs = prefs;
        this.requester = requester;
    }

    public int getStatus() {
        return prefs.getInt(STATUS, 0);
    }
}

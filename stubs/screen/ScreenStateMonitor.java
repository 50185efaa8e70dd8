package screen;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Replacement for a library's screen-state monitor (DispatchReceiver kind 4 keeps it current):
 * whether the user is present, i.e. the screen is on and unlocked.
 */
public class ScreenStateMonitor {
    public boolean userPresent;

    /** Starts from the platform's current screen and lock state. */
    public ScreenStateMonitor(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        userPresent = power != null && power.isInteractive()
                && (keyguard == null || !keyguard.isKeyguardLocked());
    }
}

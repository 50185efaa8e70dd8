package i1;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/**
 * Replacement for the core library's foreground-service helper: starts the player service in the
 * foreground as a media playback service.
 */
public final class b0_2 {
    /** The id of the player's notification. */
    private static final int NOTIFICATION_ID = 1;

    private b0_2() {
    }

    /**
     * Service.startForeground with notification id 1; from API 29 with the media playback type
     * that the manifest declares.
     */
    public static void o(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}

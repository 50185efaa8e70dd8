package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/** Replacement for the core library's NotificationCompat, reduced to its builder. */
public class NotificationCompat {
    /**
     * Replacement for the support library's notification builder: collects the fields the
     * service sets and builds a real platform {@link Notification} with
     * {@link Notification.Builder} on the given channel.
     */
    public static class Builder {
        /** Longest title kept, as the platform keeps for notification texts. */
        private static final int MAX_TEXT_LENGTH = 5 * 1024;

        public final Context mContext;
        /** Content title. */
        public CharSequence mContentTitle;
        /** Content intent. */
        public PendingIntent mContentIntent;
        /** Large icon. */
        public Bitmap mLargeIcon;
        /** Priority (Notification.PRIORITY_*). */
        public int mPriority;
        /** Whether the time is shown. */
        public boolean mShowWhen = true;
        /** Custom content view. */
        public RemoteViews mContentView;
        /**
         * Holds the small icon ({@code icon}), the time ({@code when}) and the flags set by
         * setFlag().
         */
        public final Notification mNotification = new Notification();

        public final String channelId;
        public final ArrayList<Notification.Action> actions = new ArrayList<>();
        public androidx.media.app.NotificationCompat.MediaStyle style;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Text for a notification field: null stays null, longer text is cut. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_TEXT_LENGTH) {
                return text.subSequence(0, MAX_TEXT_LENGTH);
            }
            return text;
        }

        /** Sets the given Notification.FLAG_* bits (e.g. FLAG_ONLY_ALERT_ONCE). */
        public void setFlag(int mask) {
            mNotification.flags |= mask;
        }

        /** Adds an action button. */
        public void addAction(int icon, CharSequence title, PendingIntent intent) {
            Notification.Action.Builder action = Build.VERSION.SDK_INT >= 23
                    ? new Notification.Action.Builder(Icon.createWithResource(mContext, icon), limitCharSequenceLength(title), intent)
                    : new Notification.Action.Builder(icon, limitCharSequenceLength(title), intent);
            actions.add(action.build());
        }

        public void setStyle(androidx.media.app.NotificationCompat.MediaStyle mediaStyle) {
            style = mediaStyle;
        }

        /** Builds the platform notification from the fields above. */
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(mContext, channelId)
                    : new Notification.Builder(mContext);
            builder.setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setShowWhen(mShowWhen)
                    .setContentTitle(mContentTitle)
                    .setLargeIcon(mLargeIcon)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority);
            if (mContentView != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    builder.setCustomContentView(mContentView);
                } else {
                    builder.setContent(mContentView);
                }
            }
            for (Notification.Action action : actions) {
                builder.addAction(action);
            }
            if (style != null) {
                builder.setStyle(style.toPlatformStyle());
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}

package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Replacement for the support library's notification builder: collects the fields the
 * service sets and builds a real platform {@link Notification} with {@link Notification.Builder}
 * on the given channel.
 */
public class k_2 {
    /** Longest title kept, as the platform keeps for notification texts. */
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context a;
    /** Content title. */
    public CharSequence e;
    /** Content intent. */
    public PendingIntent g;
    /** Large icon. */
    public Bitmap h;
    /** Priority (Notification.PRIORITY_*). */
    public int i;
    /** Whether the time is shown. */
    public boolean j = true;
    /** Custom content view. */
    public RemoteViews n;
    /** Holds the small icon ({@code icon}), the time ({@code when}) and the flags set by d(). */
    public final Notification q = new Notification();

    public final String channelId;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    public w0.a_2 style;

    public k_2(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
        q.when = System.currentTimeMillis();
    }

    /** Text for a notification field: null stays null, longer text is cut. */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /** Sets the given Notification.FLAG_* bits (e.g. 8, only alert once). */
    public void d(int mask) {
        q.flags |= mask;
    }

    /** Adds an action button. */
    public void a(int icon, CharSequence title, PendingIntent intent) {
        Notification.Action.Builder action = Build.VERSION.SDK_INT >= 23
                ? new Notification.Action.Builder(Icon.createWithResource(a, icon), c(title), intent)
                : new Notification.Action.Builder(icon, c(title), intent);
        actions.add(action.build());
    }

    public void e(w0.a_2 mediaStyle) {
        style = mediaStyle;
    }

    /** Builds the platform notification from the fields above. */
    public Notification b() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(a, channelId)
                : new Notification.Builder(a);
        builder.setSmallIcon(q.icon)
                .setWhen(q.when)
                .setShowWhen(j)
                .setContentTitle(e)
                .setLargeIcon(h)
                .setContentIntent(g)
                .setPriority(i);
        if (n != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(n);
            } else {
                builder.setContent(n);
            }
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            builder.setStyle(style.b());
        }
        Notification notification = builder.build();
        notification.flags |= q.flags;
        return notification;
    }
}

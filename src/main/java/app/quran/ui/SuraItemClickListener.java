/*
 * Opens the player screen for a tapped sura, from SuraAdapter (kind 0) or SuraListAdapter (any
 * other kind). Both branches run the same steps against their adapter's context. The sura number
 * travels as a string extra along with the name. On Android 12 (S) and later the player service is
 * started first. The exception is when SuraPlayer.service is set and the first active notification
 * has id 1; then the activity opens directly.
 */
package app.quran.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

public final class SuraItemClickListener implements View.OnClickListener {
    /**
     * Cast at click time to the adapter type kind picks. A mismatch throws ClassCastException.
     */
    public final BaseAdapter playerHost;
    public final String sName;
    public final int sPosId;
    public final int kind;

    public SuraItemClickListener(BaseAdapter bh, int id, String nm, int k) {
        kind = k;
        this.playerHost = bh;
        this.sPosId = id;
        this.sName = nm;
    }


    @Override
    public void onClick(View view) {
        Context sc;
        Intent intent;

        switch (kind) {
            case 0: {
                SuraAdapter container = (SuraAdapter) playerHost;
                intent = new Intent(container.context, SuraPlayer.class);
                // Sent as a string, so sura 36 travels as "36".
                intent.putExtra("suraposid", String.valueOf(sPosId));
                intent.putExtra("suraname", sName);
                int version = Build.VERSION.SDK_INT;
                sc = container.context;
                // Below S the service step is skipped and only the activity starts.
                if (version >= Build.VERSION_CODES.S) {

                    // A null service reference always leads to the service being started.
                    if (SuraPlayer.service != null) {

                        Boolean isExist = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            NotificationManager notificationManager =
                                    (NotificationManager) sc.getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                            // Only index 0 of the active notifications is checked. An empty array,
                            // or ids [2, 1], leaves isExist false, and the service is started.
                            if (notifications.length > 0) {
                                if (notifications[0].getId() == 1) {
                                    Log.w("Adapter", "Notification Exist True");
                                    isExist = true;
                                } else {
                                    isExist = false;
                                }
                            }
                        }

                        if (isExist) {
                            // The service is already running with its notification up, so only the
                            // activity starts.
                            sc.startActivity(intent);
                            return;
                        }
                    }
                    sc.startService(new Intent(sc, SuraPlayerService.class));
                    Log.w("WorkingFormAdapter", "Working From Adapter First" );
                }
                // Reached after the service start on S and later, and directly on older versions.
                sc.startActivity(intent);
                break;
        }
            default: {
                // The same steps as kind 0, against SuraListAdapter's context.
                SuraListAdapter q = (SuraListAdapter) playerHost;
                intent = new Intent(q.context, SuraPlayer.class);
                intent.putExtra("suraposid", String.valueOf(sPosId));
                intent.putExtra("suraname", sName);
                int version = Build.VERSION.SDK_INT;
                sc = q.context;
                if (version >= Build.VERSION_CODES.S) {

                    if (SuraPlayer.service != null) {

                        Boolean isExist = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            NotificationManager notificationManager =
                                    (NotificationManager) sc.getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                            if (notifications.length > 0) {
                                if (notifications[0].getId() == 1) {
                                    Log.w("Adapter", "Notification Exist True");
                                    isExist = true;
                                } else {
                                    isExist = false;
                                }
                            }
                        }

                        if (isExist) {
                            sc.startActivity(intent);
                            return;
                        }
                    }
                    sc.startService(new Intent(sc, SuraPlayerService.class));
                    Log.w("WorkingFormAdapter", "Working From Adapter First" );
                }
                sc.startActivity(intent);
                break;
            }
        }
    }
}

/*
 * Receives the binder once SuraPlayerService is bound. It stores the service in the static
 * SuraPlayer.service, which the control, completion and seek bar listeners read. Then it shows the
 * service notification matching whether the shared media player is playing.
 */
package app.quran.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

public final class PlayerServiceConnection implements ServiceConnection {
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast holds only for the binder SuraPlayerService returns, within the same process.
        SuraPlayerService suraPlayerService = ((SuraPlayerServiceBinder) service).service;
        SuraPlayer.service = suraPlayerService;
        // Code 1 is sent while playing and 2 otherwise, so the notification reflects the state at
        // bind time.
        if (SuraPlayer.mediaPlayer.isPlaying()) {
            SuraPlayerService suraPlayerService2 = SuraPlayer.service;
            suraPlayerService2.updateNotification(1);
        } else {
            SuraPlayerService suraPlayerService3 = SuraPlayer.service;
            suraPlayerService3.updateNotification(2);
        }
    }

    public void onServiceDisconnected(ComponentName className) {
    }
}

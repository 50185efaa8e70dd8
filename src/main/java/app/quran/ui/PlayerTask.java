/*
 * Runnable that SuraPlayer posts for two jobs, chosen by the action code. 0 copies the media
 * player's current position into the seek bar and reposts itself every 500 ms until a call throws.
 * Any other code binds SuraPlayerService, with the player's ServiceConnection as the connection.
 */
package app.quran.ui;

import android.content.Intent;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

public final class PlayerTask implements Runnable {
    public final int action;
    public final SuraPlayer player;

    public PlayerTask(SuraPlayer suraPlayer, int i) {
        this.action = i;
        this.player = suraPlayer;
    }

    public final void run() {
        int i = this.action;
        SuraPlayer suraPlayer = this.player;
        switch (i) {
            case 0:
                // Refresh the seek bar every 500 ms; errors end the loop
                try {
                    // getCurrentPosition returns milliseconds, so the seek bar's range must be in
                    // milliseconds too.
                    suraPlayer.seekBar.setProgress(SuraPlayer.mediaPlayer.getCurrentPosition());
                    suraPlayer.handler.postDelayed(this, 500);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // The flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                // running. Binding goes through the application context rather than the activity.
                suraPlayer.getApplicationContext().bindService(new Intent(suraPlayer, SuraPlayerService.class), suraPlayer.serviceConnection, 1);
                return;
        }
    }
}

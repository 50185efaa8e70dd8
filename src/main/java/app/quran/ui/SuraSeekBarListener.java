/*
 * Connects the player screen's seek bar to playback. User drags seek through SuraPlayerService.
 * Every progress change, from the user or from the periodic refresh, updates the elapsed-time
 * label.
 */
package app.quran.ui;

import android.widget.SeekBar;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

public final class SuraSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SuraPlayer player;

    public SuraSeekBarListener(SuraPlayer suraPlayer) {
        this.player = suraPlayer;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SuraPlayer suraPlayer = this.player;
        // Progress set by code, such as the 500 ms refresh, arrives with fromUser false, so it
        // never seeks.
        if (fromUser) {
            SuraPlayer.service.getClass();
            SuraPlayerService.seekTo(progress);
        }
        // The label reads the player's own position rather than progress, so it shows where
        // playback really is after a seek.
        suraPlayer.timePositionText.setText(SuraPlayer.formatTime(SuraPlayer.mediaPlayer.getCurrentPosition()));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

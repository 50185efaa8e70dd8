/*
 * Pauses and resumes the shared SuraPlayer.mediaPlayer in answer to Android audio focus changes,
 * for SuraPlayerService. A transient loss (-2) while playing pauses the player and sets the static
 * pausedByFocusLoss flag. A later focus gain (1) resumes only if that flag is set, so audio the
 * user paused by hand stays paused. Each transition also publishes a matching PlaybackStateCompat
 * to the service's static playbackState and mediaSession, so media controls follow the change.
 */
package app.quran.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

import java.util.ArrayList;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final SuraPlayerService service;

    public AudioFocusListener(SuraPlayerService service) {
        this.service = service;
    }

    public void onAudioFocusChange(int focusChange) {
        // Any change other than -2 and 1, including a permanent loss, leaves playback as it is.
        if (focusChange != -2) {
            // Resume only if playback was paused by a transient focus loss
            if (focusChange == 1 && SuraPlayerService.pausedByFocusLoss) {
                // The flag is cleared first, so a second gain event cannot start playback again.
                SuraPlayerService.pausedByFocusLoss = false;
                MediaPlayer mp = SuraPlayer.mediaPlayer;
                ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();
                // The state records the current position, speed 1.0 and the same actions mask 310
                // used for every state in these listeners, stamped with elapsedRealtime so
                // controllers can extrapolate the position.
                PlaybackStateCompat state = new PlaybackStateCompat(PlaybackStateCompat.STATE_PLAYING, mp.getCurrentPosition(), 0L, 1.0f, 310L, 0, null, SystemClock.elapsedRealtime(), actions, -1L, null);
                SuraPlayerService.playbackState = state;
                SuraPlayerService.mediaSession.setPlaybackState(state);
                mp.start();
            }
        } else if (SuraPlayerService.isPlaying()) {
            // The flag is set only when audio was actually playing, so a transient loss during a
            // user pause never leads to an automatic resume.
            SuraPlayerService.pausedByFocusLoss = true;
            MediaPlayer mp2 = SuraPlayer.mediaPlayer;
            ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();
            PlaybackStateCompat state = new PlaybackStateCompat(PlaybackStateCompat.STATE_PAUSED, mp2.getCurrentPosition(), 0L, 1.0f, 310L, 0, null, SystemClock.elapsedRealtime(), actions, -1L, null);
            SuraPlayerService.playbackState = state;
            SuraPlayerService.mediaSession.setPlaybackState(state);
            mp2.pause();
        }
    }
}

/*
 * Handles the player screen's control buttons, with one instance per button, chosen by the action
 * code. 0 resumes and 1 pauses through the bound SuraPlayerService, swapping the play and pause
 * views. 2 skips forward and 3 steps back one sura. 4 toggles repeat, and any other code toggles
 * shuffle. Sura position, name, repeat and shuffle live in static fields of SuraPlayer shared with
 * the completion listener. So each change here also decides what happens when the current track
 * ends.
 */
package app.quran.ui;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.R;
import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

import java.util.ArrayList;

public final class PlayerControlListener implements View.OnClickListener {
    public final int action;
    public final SuraPlayer player;

    public PlayerControlListener(SuraPlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                // Visibility 8 is GONE and 0 is VISIBLE, so only the pause controls remain shown.
                player.playCard.setVisibility(8);
                player.playButton.setVisibility(8);
                player.pauseCard.setVisibility(0);
                player.pauseButton.setVisibility(0);
                // Relies on SuraPlayer.service having been set by PlayerServiceConnection. The
                // progress runnable is posted with no delay, so the seek bar refreshes at once.
                SuraPlayer.service.resumePlayback();
                player.handler.postDelayed(player.progressRunnable, 0L);
                break;
            case 1:
                player.pauseButton.setVisibility(8);
                player.pauseCard.setVisibility(8);
                player.playCard.setVisibility(0);
                player.playButton.setVisibility(0);
                SuraPlayer.service.pausePlayback();
                // Removing the runnable stops the repeating seek bar refresh while paused.
                player.handler.removeCallbacks(player.progressRunnable);
                break;
            case 2:
                SuraPlayer.skipToNextSura(player);
                break;
            case 3:
                // A position of 0 means no sura is selected in memory, so the saved sura from
                // "currsu_pref" is used. If nothing was saved, that read also yields 0.
                if (SuraPlayer.suraPosId == 0) {
                    SuraPlayer.suraPosId = player.getSharedPreferences("currsu_pref", 0).getInt("currsura", 0);
                }

                // Going back from sura 1 wraps around to sura 114, and so does 0 (none saved).
                if (SuraPlayer.suraPosId <= 1) {
                    SuraPlayer.suraPosId = 114;
                    // As in the completion listener, MainActivity's list is used when filled.
                    // Otherwise SuraPlayer builds its own list before the lookup.
                    if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                        SuraPlayer.loadSuraList();
                        // For 114 the lookup uses index 113, the last entry.
                        SuraPlayer.suraName = ((SuraItem) SuraPlayer.suraList.get(SuraPlayer.suraPosId - 1)).name;
                    } else {
                        SuraPlayer.suraName = ((SuraItem) MainActivity.surahList.get(SuraPlayer.suraPosId - 1)).name;
                    }
                    player.resolveSource(SuraPlayer.suraPosId);
                    player.setupActionBar();
                    player.suraNameText.setText("سورة " + SuraPlayer.suraName);
                    MediaPlayer mp = SuraPlayer.mediaPlayer;
                    ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();
                    // The state is published before preparePlayback, so it carries the position of
                    // the track being left.
                    PlaybackStateCompat state = new PlaybackStateCompat(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, mp.getCurrentPosition(), 0L, 1.0f, 310L, 0, null, SystemClock.elapsedRealtime(), actions, -1L, null);
                    SuraPlayerService.playbackState = state;
                    SuraPlayerService.mediaSession.setPlaybackState(state);
                    player.preparePlayback();

                } else {
                    // Example: from sura 5 this gives 4, and the name comes from index 3.
                    SuraPlayer.suraPosId--;
                    if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                        SuraPlayer.loadSuraList();
                        SuraPlayer.suraName = ((SuraItem) SuraPlayer.suraList.get(SuraPlayer.suraPosId - 1)).name;
                    } else {
                        SuraPlayer.suraName = ((SuraItem) MainActivity.surahList.get(SuraPlayer.suraPosId - 1)).name;
                    }
                    player.resolveSource(SuraPlayer.suraPosId);
                    player.setupActionBar();
                    player.suraNameText.setText("سورة " + SuraPlayer.suraName);
                    MediaPlayer mp = SuraPlayer.mediaPlayer;
                    ArrayList<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();
                    // Same sequence as the wrap-around branch: resolve the source, refresh the bar
                    // and title, publish a skipping-to-previous state, then prepare the new track.
                    PlaybackStateCompat state = new PlaybackStateCompat(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, mp.getCurrentPosition(), 0L, 1.0f, 310L, 0, null, SystemClock.elapsedRealtime(), actions, -1L, null);
                    SuraPlayerService.playbackState = state;
                    SuraPlayerService.mediaSession.setPlaybackState(state);
                    player.preparePlayback();
                }
                break;
            case 4:
                // Repeat and shuffle are kept exclusive: turning repeat on also turns shuffle off
                // and resets its icon. Turning repeat off leaves shuffle untouched.
                if (SuraPlayer.repeatEnabled) {
                    player.repeatButton.setImageResource(R.drawable.ic_repeat);
                    SuraPlayer.repeatEnabled = false;
                    Toast toast = Toast.makeText(player, player.getString(R.string.repeatdis), Toast.LENGTH_SHORT);
                    // From API 30 a text toast's getView returns null, so the custom colours are
                    // applied only on older versions.
                    if (Build.VERSION.SDK_INT < 30) {
                        View view = toast.getView();
                        view.setBackgroundColor(player.getResources().getColor(R.color.purple_200));
                        TextView text = view.findViewById(android.R.id.message);
                        text.setTextColor(player.getResources().getColor(R.color.white));
                    }
                    toast.show();
                } else {
                    // The drawable name ic_repeat_clicled must stay spelled as it is to match the
                    // resource.
                    player.repeatButton.setImageResource(R.drawable.ic_repeat_clicled);
                    player.shuffleButton.setImageResource(R.drawable.ic_shuffle);
                    SuraPlayer.repeatEnabled = true;
                    SuraPlayer.shuffleEnabled = false;
                    Toast toast2 = Toast.makeText(player, player.getString(R.string.repeatsura), Toast.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT < 30) {
                        View view2 = toast2.getView();
                        view2.setBackgroundColor(player.getResources().getColor(R.color.purple_200));
                        TextView text2 = view2.findViewById(android.R.id.message);
                        text2.setTextColor(player.getResources().getColor(R.color.white));
                    }
                    toast2.show();
                }
                break;
            default:
                // Any action code other than 0 to 4 reaches here. Turning shuffle on also turns
                // repeat off, mirroring case 4.
                if (SuraPlayer.shuffleEnabled) {
                    player.shuffleButton.setImageResource(R.drawable.ic_shuffle);
                    SuraPlayer.shuffleEnabled = false;
                    Toast toast3 = Toast.makeText(player, player.getString(R.string.shuffledis), Toast.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT < 30) {
                        View view3 = toast3.getView();
                        view3.setBackgroundColor(player.getResources().getColor(R.color.purple_200));
                        TextView text3 = view3.findViewById(android.R.id.message);
                        text3.setTextColor(player.getResources().getColor(R.color.white));
                    }
                    toast3.show();
                } else {
                    player.shuffleButton.setImageResource(R.drawable.ic_shuffle_clicked);
                    player.repeatButton.setImageResource(R.drawable.ic_repeat);
                    SuraPlayer.shuffleEnabled = true;
                    SuraPlayer.repeatEnabled = false;
                    Toast toast4 = Toast.makeText(player, player.getString(R.string.shufflesura), Toast.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT < 30) {
                        View view4 = toast4.getView();
                        view4.setBackgroundColor(player.getResources().getColor(R.color.purple_200));
                        TextView text4 = view4.findViewById(android.R.id.message);
                        text4.setTextColor(player.getResources().getColor(R.color.white));
                    }
                    toast4.show();
                }

        }
    }
}

/*
 * Decides what plays next when the shared media player finishes a sura. Repeat is checked first
 * and restarts the same track. Shuffle comes next and picks a random sura, saves it, resolves its
 * source and updates the screen title. Otherwise playback moves to the next sura. In the repeat
 * and shuffle branches, the bound SuraPlayerService, if any, gets notification code 1, the code
 * PlayerServiceConnection uses while playing.
 */
package app.quran.ui;

import android.media.MediaPlayer;

import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

import java.util.Random;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SuraPlayer player;

    public PlaybackCompletionListener(SuraPlayer suraPlayer) {
        this.player = suraPlayer;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        SuraPlayer suraPlayer = this.player;
        // The control toggles keep repeat and shuffle exclusive, but if both were set, repeat
        // would win here.
        if (SuraPlayer.repeatEnabled) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            SuraPlayerService suraPlayerService = SuraPlayer.service;
            if (suraPlayerService != null) {
                suraPlayerService.updateNotification(1);
            }
        } else if (SuraPlayer.shuffleEnabled) {
            // nextInt(114) returns 0 to 113, so suraPosId is 1 to 114 and index suraPosId - 1 is
            // always within a 114-entry list. For example, a draw of 0 selects sura 1 at index 0.
            // The same sura can be picked again.
            SuraPlayer.suraPosId = new Random().nextInt(114) + 1;
            suraPlayer.saveCurrentSura();
            // MainActivity's list is used when it has entries. Otherwise the player builds its own
            // list first, so the name lookup has data.
            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                SuraPlayer.loadSuraList();
                SuraPlayer.suraName = ((SuraItem) SuraPlayer.suraList.get(SuraPlayer.suraPosId - 1)).name;
            } else {
                SuraPlayer.suraName = ((SuraItem) MainActivity.surahList.get(SuraPlayer.suraPosId - 1)).name;
            }
            // Title and action bar are updated from the new sura before preparePlayback starts
            // loading it.
            suraPlayer.resolveSource(SuraPlayer.suraPosId);
            suraPlayer.setupActionBar();
            suraPlayer.suraNameText.setText("سورة " + SuraPlayer.suraName);
            suraPlayer.preparePlayback();
            SuraPlayerService suraPlayerService2 = SuraPlayer.service;
            if (suraPlayerService2 != null) {
                suraPlayerService2.updateNotification(1);
            }
        } else {
            SuraPlayer.skipToNextSura(suraPlayer);
        }
    }
}

/*
 * Runs a sura playback screen: it turns a sura number into an audio source, loads that source into
 * one player shared by every instance of the screen, and keeps the play and pause cards, time
 * labels, seek bar, title and media-session state in step with it. onCreate reads the name and
 * number from the launching intent, then resolveSource picks a local file or a remote URL, and
 * preparePlayback starts or refreshes playback and stores the number. skipToNextSura runs that
 * same chain for the next number. Static fields keep the player, the sura numbers, the repeat and
 * shuffle flags and the service across activity instances.
 */
package com.calviza.abdullahjuhni;

import ads.AdLoadRequest;
import ads.BannerSize;
import ads.BannerView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.cardview.widget.CardView;

import app.ui.BaseActivity;
import app.ui.DispatchReceiver;

import adsetup.AdsInitializer;

import app.quran.ui.AdLoadCallback;
import app.quran.ui.FullScreenAdCallback;
import app.quran.ui.NoOpConsentListener;
import app.quran.ui.PlaybackCompletionListener;
import app.quran.ui.PlayerControlListener;
import app.quran.ui.PlayerServiceConnection;
import app.quran.ui.PlayerTask;
import app.quran.ui.SuraItem;
import app.quran.ui.SuraSeekBarListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Screen activity that also listens for buffering updates from the shared player and turns each
 * one into a media-session playback state on the service.
 */
public class SuraPlayer extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Static and final, so one player outlives each screen instance. Reopening the screen finds it
     * still playing, and preparePlayback compares suraPosId with loadedPosId to decide whether to
     * keep the current audio or to reset and load new audio. Every new instance registers itself
     * as this player's buffering listener and sets a new completion listener in onCreate,
     * replacing those of the previous screen.
     */
    public static final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Raw list of SuraItem filled by loadSuraList, with sura number n at index n-1. It stays null
     * until loadSuraList runs, and skipToNextSura only fills it when MainActivity.surahList is
     * null or empty.
     */
    public static ArrayList suraList;
    /**
     * sourceType is 1 when resolveSource found a local file and 3 when it fell back to the remote
     * URL, and preparePlayback hands it to the service notification. suraPosId is the current sura
     * number, 1 to 114. It is 0 only before anything in this process has set it, which is the case
     * skipToNextSura handles by reading the saved number.
     */
    public static int sourceType, suraPosId;
    /**
     * Path or URL that resolveSource writes and preparePlayback passes to setDataSource. A number
     * outside 1 to 114 leaves the previous value in place.
     */
    public String dataSource;
    /**
     * Shown name of the current sura. It is also part of the local file path, so it must be set
     * before resolveSource runs.
     */
    public static String suraName;


    // Flag for repeat current sura
    public static boolean repeatEnabled = false;
    // Flag for play shuffel Sura
    public static boolean shuffleEnabled = false;
    /**
     * Set outside this class; preparePlayback and onResume skip their service work while it is
     * null.
     */
    public static SuraPlayerService service;
    // Ids of sura that loaded to ui
    public static int loadedPosId = 0;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which is the main thread. The progress runnable is posted here and removed
     * from here in onDestroy.
     */
    public final Handler handler = new Handler();
    public FrameLayout bannerContainer;
    public BannerView bannerAd;
    public InterstitialAd interstitialAd;

    /**
     * Registered in onResume for the sura UI update action and unregistered in onPause, so it only
     * receives while the screen is resumed.
     */
    public final DispatchReceiver updateReceiver = new DispatchReceiver(9, this);
    /**
     * Posted to handler with no delay by updateControls and by every branch of preparePlayback;
     * onDestroy removes it from the same handler.
     */
    public final PlayerTask progressRunnable = new PlayerTask(this, 0);
    public final PlayerServiceConnection serviceConnection = new PlayerServiceConnection();
    /**
     * The title label plus the position and duration labels, both of which are written through
     * formatTime.
     */
    public TextView suraNameText, timePositionText, durationText;

    /**
     * Icons whose visibility follows their cards. Click listeners go on the cards in onCreate, not
     * on these images.
     */
    public ImageView pauseButton,
            playButton,
            repeatButton,
            shuffleButton;
    /**
     * Click targets. onCreate gives each card a PlayerControlListener with its own code, 0 for
     * play through 5 for shuffle, and the play and pause cards are shown one at a time.
     */
    public CardView pauseCard, playCard,
            repeatCard,
            nextCard,
            prevCard,
            shuffleCard;

    /**
     * Its maximum is set to the duration in milliseconds, so a progress value is a position in
     * milliseconds for SuraSeekBarListener.
     */
    public SeekBar seekBar;

    /**
     * Being static, it takes the screen as a parameter: it changes the static sura number and
     * name, then drives that screen's resolveSource, setupActionBar, title label and
     * preparePlayback, and publishes a skipping state to the service's media session in between.
     */
    public static void skipToNextSura(SuraPlayer suraplayer) {
        PlaybackStateCompat _playbackState;

        // A zero number means nothing in this process has set it yet, so the last number stored by
        // saveCurrentSura is used instead. If nothing was ever saved, getInt returns its default
        // 0, the else branch below adds one, and playback starts at sura 1.
        if (suraPosId == 0) {
            SharedPreferences prefs = suraplayer.getSharedPreferences("currsu_pref", MODE_PRIVATE);
            // Reads the same private file and key that saveCurrentSura writes.
            suraPosId = prefs.getInt("currsura", 0);
        }

        // The last sura wraps round: after 114 the number becomes 1, so the list lookup below
        // reads index 0 and the URL fallback ends in 001.mp3.
        if (suraPosId == 114) {
            suraPosId = 1;
            // The name comes from MainActivity's list when it has entries, otherwise from this
            // class's own list, which loadSuraList rebuilds on every such call. Both lists are
            // read at the sura number minus one.
            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                loadSuraList();
                suraName = ((SuraItem) suraList.get(suraPosId - 1)).name;
            } else {
                suraName = ((SuraItem) MainActivity.surahList.get(suraPosId - 1)).name;
            }

            // Order matters here: suraName is set first because resolveSource builds the local
            // file path from it and setupActionBar reads it for the title.
            suraplayer.resolveSource(suraPosId);
            suraplayer.setupActionBar();
            // The label uses the same Arabic prefix before the name as the action bar title built
            // in setupActionBar.
            suraplayer.suraNameText.setText("سورة " + suraName);

            // The skipping state carries the position of the audio still loaded in the player,
            // since preparePlayback has not run yet; speed is 1, and the same five actions are
            // offered as in onBufferingUpdate.
            _playbackState = new  PlaybackStateCompat(
                    PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                    mediaPlayer.getCurrentPosition(), 0L, 1f,
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SEEK_TO,
                    0, null,
                    SystemClock.elapsedRealtime(),
                    new ArrayList(), -1, null);
        } else {
            // Any other number steps by one: for example 113 becomes 114, whose name is then read
            // at index 113.
            suraPosId += 1;

            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                loadSuraList();
                suraName = ((SuraItem) suraList.get(suraPosId - 1)).name;
            } else {
                suraName = ((SuraItem) MainActivity.surahList.get(suraPosId - 1)).name;
            }

            // Same order as the wrap branch: name first, then source, title and label.
            suraplayer.resolveSource(suraPosId);
            suraplayer.setupActionBar();
            suraplayer.suraNameText.setText("سورة " + suraName);

            // Built exactly as in the wrap branch; only the number and the name before it differ.
            _playbackState = new PlaybackStateCompat(
                    PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                    mediaPlayer.getCurrentPosition(), 0L, 1f,
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SEEK_TO,
                    0, null,
                    SystemClock.elapsedRealtime(),
                    new ArrayList(), -1, null);
        }
        // The state is stored on the service's static field and then pushed to its static media
        // session, so that session must exist before a skip.
        SuraPlayerService.playbackState = _playbackState;
        SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
        // Runs last, after the state is published. suraPosId now differs from loadedPosId unless
        // they already matched, so preparePlayback normally takes one of its new-sura branches and
        // loads the new dataSource.
        suraplayer.preparePlayback();

    }

    /**
     * Formats milliseconds as zero-padded hours, minutes and seconds. The minute and second parts
     * subtract the whole hours and whole minutes already counted: for 3,725,000 ms the hours are
     * 1, the minutes 62 - 60 = 2 and the seconds 3,725 - 3,720 = 5, giving 01:02:05.
     */
    public static String formatTime(int millis) {

        // The int is widened to long for the TimeUnit conversions. Conversions truncate toward
        // zero, so an input of -1 gives 00:00:00, and hours have no cap, so 100 hours prints as
        // 100.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long time = millis;

        String output = String.format("%02d:%02d:%02d", unit.toHours(time),
                unit.toMinutes(time) - TimeUnit.HOURS.toMinutes(unit.toHours(time)),
                unit.toSeconds(time) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(time)));

        return output;
    }

    /**
     * Sura List
     */
    public static void loadSuraList(){
        // One SuraItem per sura, with its name and its number from 1 to 114.
        SuraItem AlFatiha = new SuraItem("الفاتحة", 1);
        SuraItem AlBakara = new SuraItem("البقرة", 2);
        SuraItem ALImran = new SuraItem("آل عمران", 3);
        SuraItem AlNesaa = new SuraItem("النساء", 4);
        SuraItem AlMaaida = new SuraItem("المائدة", 5);
        SuraItem AlAnam = new SuraItem("الأنعام", 6);
        SuraItem ALAraf = new SuraItem("الأعراف", 7);
        SuraItem AlAnfal = new SuraItem("الأنفال", 8);
        SuraItem AlTawba = new SuraItem("التوبة", 9);
        SuraItem Younis = new SuraItem("يونس", 10);
        SuraItem Houd = new SuraItem("هود", 11);
        SuraItem Yusuf = new SuraItem("يوسف", 12);
        SuraItem AlRaad = new SuraItem("الرعد", 13);
        SuraItem Ibrahim = new SuraItem("إبراهيم", 14);
        SuraItem AlHijr = new SuraItem("الحجر", 15);
        SuraItem AlNahl = new SuraItem("النحل", 16);
        SuraItem AlIsrae = new SuraItem("الإسراء", 17);
        SuraItem AlKahf = new SuraItem("الكهف", 18);
        SuraItem Maryam = new SuraItem("مريم", 19);
        SuraItem Taha = new SuraItem("\u0637\u0640\u0647", 20);
        SuraItem AlAnbiaa = new SuraItem("الأنبياء", 21);
        SuraItem AlHaj = new SuraItem("الحج", 22);
        SuraItem AlMuminun = new SuraItem("المؤمنون", 23);
        SuraItem AlNour = new SuraItem("النور", 24);
        SuraItem AlFurqan = new SuraItem("الفرقان", 25);
        SuraItem AlShoaraa = new SuraItem("الشعراء", 26);
        SuraItem AlNaml = new SuraItem("النمل", 27);
        SuraItem AlQasas = new SuraItem("القصص", 28);
        SuraItem AlAnkaboot = new SuraItem("العنكبوت", 29);
        SuraItem AlRum = new SuraItem("الروم", 30);
        SuraItem Luqman = new SuraItem("لقمان", 31);
        SuraItem Assajda = new SuraItem("السجدة", 32);
        SuraItem AlAhzab = new SuraItem("الأحزاب", 33);
        SuraItem Saba = new SuraItem("سبأ", 34);
        SuraItem Fatir = new SuraItem("فاطر", 35);
        SuraItem Ya_sin = new SuraItem("يس", 36);
        SuraItem AsSaffat = new SuraItem("الصافات", 37);
        SuraItem Sad = new SuraItem("ص", 38);
        SuraItem AlZumar = new SuraItem("الزمر", 39);
        SuraItem Ghafir = new SuraItem("غافر", 40);
        SuraItem FusilatSujida = new SuraItem("فصلت", 41);
        SuraItem Ashora = new SuraItem("الشورى", 42);
        SuraItem AlZukhruf = new SuraItem("الزخرف", 43);
        SuraItem Addukhan = new SuraItem("الدخان", 44);
        SuraItem Aljathiya = new SuraItem("الجاثية", 45);
        SuraItem AlAhqaf = new SuraItem("الأحقاف", 46);
        SuraItem Muhammed = new SuraItem("محمد", 47);
        SuraItem AlFath = new SuraItem("الفتح", 48);
        SuraItem Alhujorat = new SuraItem("الحجرات", 49);
        SuraItem Qaf = new SuraItem("ق", 50);
        SuraItem AlZariyat = new SuraItem("الذاريات", 51);
        SuraItem AlTur = new SuraItem("الطور", 52);
        SuraItem AlNajm = new SuraItem("النجم", 53);
        SuraItem AlQamar = new SuraItem("القمر", 54);
        SuraItem ArRahman = new SuraItem("الرحمن", 55);
        SuraItem AlWakia = new SuraItem("الواقعة", 56);
        SuraItem AlHadid = new SuraItem("الحديد", 57);
        SuraItem AlMujadila = new SuraItem("المجادلة", 58);
        SuraItem AlHashr = new SuraItem("الحشر", 59);
        SuraItem Mumtahana = new SuraItem("الممتحنة", 60);
        SuraItem AsSaff = new SuraItem("الصف", 61);
        SuraItem Aljumua = new SuraItem("الجمعة", 62);
        SuraItem Munafiqun = new SuraItem("المنافقون", 63);
        SuraItem Attaghabun = new SuraItem("التغابن", 64);
        SuraItem Attalaq = new SuraItem("الطلاق", 65);
        SuraItem AtTahrim = new SuraItem("التحريم", 66);
        SuraItem AlMulk = new SuraItem("الملك", 67);
        SuraItem AlQalam = new SuraItem("القلم", 68);
        SuraItem Alhaqqa = new SuraItem("الحاقة", 69);
        SuraItem AlMaarij = new SuraItem("المعارج", 70);
        SuraItem Nuh = new SuraItem("نوح", 71);
        SuraItem AlJinn = new SuraItem("الجن", 72);
        SuraItem AlMuzzammil = new SuraItem("المزمل", 73);
        SuraItem Almudathir = new SuraItem("المدثر", 74);
        SuraItem AlQiyama = new SuraItem("القيامة", 75);
        SuraItem AlInsan = new SuraItem("الإنسان", 76);
        SuraItem Almursala = new SuraItem("المرسلات", 77);
        SuraItem AnNaba = new SuraItem("النبأ", 78);
        SuraItem Annazia = new SuraItem("النازعات", 79);
        SuraItem Abas = new SuraItem("عبس", 80);
        SuraItem Attakwir = new SuraItem("التكوير", 81);
        SuraItem AlInfitar = new SuraItem("الإنفطار", 82);
        SuraItem AlMutafiffin = new SuraItem("المطففين", 83);
        SuraItem AlInshiqaq = new SuraItem("الإنشقاق", 84);
        SuraItem AlBurooj = new SuraItem("البروج", 85);
        SuraItem AtTariq = new SuraItem("الطارق", 86);
        SuraItem AlAla = new SuraItem("الأعلى", 87);
        SuraItem AlGhashiya = new SuraItem("الغاشية", 88);
        SuraItem AlFajr = new SuraItem("الفجر", 89);
        SuraItem AlBalad = new SuraItem("البلد", 90);
        SuraItem Ashamss = new SuraItem("الشمس", 91);
        SuraItem Allayl = new SuraItem("الليل", 92);
        SuraItem Addhuha = new SuraItem("الضحى", 93);
        SuraItem Alsharh = new SuraItem("الشرح", 94);
        SuraItem AtTin = new SuraItem("التين", 95);
        SuraItem AlAlaq = new SuraItem("العلق", 96);
        SuraItem AlQadr = new SuraItem("القدر", 97);
        SuraItem Albayyina = new SuraItem("\u0627\u0644\u0628\u064a\u0651\u0650\u0646\u0629", 98);
        SuraItem Azzalzala = new SuraItem("الزلزلة", 99);
        SuraItem Aladiyat = new SuraItem("العاديات", 100);
        SuraItem Alqaria = new SuraItem("القارعة", 101);
        SuraItem AtTakathur = new SuraItem("التكاثر", 102);
        SuraItem AlAser = new SuraItem("العصر", 103);
        SuraItem Alhumaza = new SuraItem("الهمزة", 104);
        SuraItem AlFil = new SuraItem("الفيل", 105);
        SuraItem Quraish = new SuraItem("قريش", 106);
        SuraItem AlMaun = new SuraItem("الماعون", 107);
        SuraItem AlKawthar = new SuraItem("الكوثر", 108);
        SuraItem AlKhaferoon = new SuraItem("الكافرون", 109);
        SuraItem AnNasr = new SuraItem("النصر", 110);
        SuraItem AlMasad = new SuraItem("المسد", 111);
        SuraItem AlIkhlas = new SuraItem("الإخلاص", 112);
        SuraItem AlFalaq = new SuraItem("الفلق", 113);
        SuraItem AnNas = new SuraItem("الناس", 114);

        // init sura list
        suraList = new ArrayList<>();

        // Items are added in number order, so the item for sura n sits at index n-1, which is the
        // index skipToNextSura reads. Each call replaces the list with a fresh one of 114 items.
        suraList.add(AlFatiha);
        suraList.add(AlBakara);
        suraList.add(ALImran);
        suraList.add(AlNesaa);
        suraList.add(AlMaaida);
        suraList.add(AlAnam);
        suraList.add(ALAraf);
        suraList.add(AlAnfal);
        suraList.add(AlTawba);
        suraList.add(Younis);
        suraList.add(Houd);
        suraList.add(Yusuf);
        suraList.add(AlRaad);
        suraList.add(Ibrahim);
        suraList.add(AlHijr);
        suraList.add(AlNahl);
        suraList.add(AlIsrae);
        suraList.add(AlKahf);
        suraList.add(Maryam);
        suraList.add(Taha);
        suraList.add(AlAnbiaa);
        suraList.add(AlHaj);
        suraList.add(AlMuminun);
        suraList.add(AlNour);
        suraList.add(AlFurqan);
        suraList.add(AlShoaraa);
        suraList.add(AlNaml);
        suraList.add(AlQasas);
        suraList.add(AlAnkaboot);
        suraList.add(AlRum);
        suraList.add(Luqman);
        suraList.add(Assajda);
        suraList.add(AlAhzab);
        suraList.add(Saba);
        suraList.add(Fatir);
        suraList.add(Ya_sin);
        suraList.add(AsSaffat);
        suraList.add(Sad);
        suraList.add(AlZumar);
        suraList.add(Ghafir);
        suraList.add(FusilatSujida);
        suraList.add(Ashora);
        suraList.add(AlZukhruf);
        suraList.add(Addukhan);
        suraList.add(Aljathiya);
        suraList.add(AlAhqaf);
        suraList.add(Muhammed);
        suraList.add(AlFath);
        suraList.add(Alhujorat);
        suraList.add(Qaf);
        suraList.add(AlZariyat);
        suraList.add(AlTur);
        suraList.add(AlNajm);
        suraList.add(AlQamar );
        suraList.add(ArRahman);
        suraList.add(AlWakia);
        suraList.add(AlHadid);
        suraList.add(AlMujadila);
        suraList.add(AlHashr);
        suraList.add(Mumtahana);
        suraList.add(AsSaff);
        suraList.add(Aljumua);
        suraList.add(Munafiqun);
        suraList.add(Attaghabun);
        suraList.add(Attalaq);
        suraList.add(AtTahrim);
        suraList.add(AlMulk );
        suraList.add(AlQalam);
        suraList.add(Alhaqqa);
        suraList.add(AlMaarij);
        suraList.add(Nuh);
        suraList.add(AlJinn);
        suraList.add(AlMuzzammil );
        suraList.add(Almudathir);
        suraList.add(AlQiyama);
        suraList.add(AlInsan);
        suraList.add(Almursala);
        suraList.add(AnNaba);
        suraList.add(Annazia);
        suraList.add(Abas);
        suraList.add(Attakwir);
        suraList.add(AlInfitar);
        suraList.add(AlMutafiffin);
        suraList.add(AlInshiqaq);
        suraList.add(AlBurooj);
        suraList.add(AtTariq);
        suraList.add(AlAla);
        suraList.add(AlGhashiya);
        suraList.add(AlFajr);
        suraList.add(AlBalad );
        suraList.add(Ashamss);
        suraList.add(Allayl);
        suraList.add(Addhuha);
        suraList.add(Alsharh);
        suraList.add(AtTin);
        suraList.add(AlAlaq);
        suraList.add(AlQadr);
        suraList.add(Albayyina);
        suraList.add(Azzalzala);
        suraList.add(Aladiyat);
        suraList.add(Alqaria);
        suraList.add(AtTakathur);
        suraList.add(AlAser);
        suraList.add(Alhumaza);
        suraList.add(AlFil);
        suraList.add(Quraish);
        suraList.add(AlMaun);
        suraList.add(AlKawthar);
        suraList.add(AlKhaferoon);
        suraList.add(AnNasr);
        suraList.add(AlMasad);
        suraList.add(AlIkhlas);
        suraList.add(AlFalaq);
        suraList.add(AnNas);
    }

    /**
     * Refreshes the screen from the shared player, as onResume does once the service is set: it
     * shows the pause card while playing and the play card otherwise, updates the mode icons, the
     * labels and the seek bar range, then starts the progress runnable.
     */
    public final void updateControls() {
        // UI data controller
        if (mediaPlayer.isPlaying()) {
            // Card and icon change together, so exactly one of play and pause is visible after
            // this block.
            pauseCard.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
            playCard.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        } else {
            pauseCard.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            playCard.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        // The icons are set only when a flag is true. If both flags are true the shuffle block
        // runs last, so shuffle shows as selected and repeat as plain.
        if (repeatEnabled) {
            repeatButton.setImageResource(R.drawable.ic_repeat_clicled);
            shuffleButton.setImageResource(R.drawable.ic_shuffle);
        }

        if (shuffleEnabled) {
            shuffleButton.setImageResource(R.drawable.ic_shuffle_clicked);
            repeatButton.setImageResource(R.drawable.ic_repeat);
        }

        // getDuration and getCurrentPosition are both in milliseconds, the unit formatTime
        // expects.
        durationText.setText(formatTime(mediaPlayer.getDuration()));
        timePositionText.setText(formatTime(mediaPlayer.getCurrentPosition()));


        // Using the duration in milliseconds as the maximum lets seek bar progress map one to one
        // onto player positions.
        seekBar.setMax(mediaPlayer.getDuration()); //For Seeking SeekBar

        // A zero delay queues the runnable on the main looper to run after the current message,
        // not inline.
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * Back and the home arrow both come here. If an interstitial has loaded it is shown and given
     * a FullScreenAdCallback; if not, MainActivity is started directly. Either way
     * super.onBackPressed runs afterwards and leaves this screen, while the shared player keeps
     * going because nothing here stops it.
     */
    @Override
    public final void onBackPressed() {

        b3.a_2.K(this);
        // The field is non-null only once something assigns a loaded ad, and onCreate requests one
        // only when consent is stored, so without consent the else branch runs.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(2,this));
        } else {
            // Without an ad, MainActivity is opened here before this screen closes.
            startActivity(new Intent(this, MainActivity.class));
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

        // Runs on both paths, after the ad is shown or MainActivity is started.
        super.onBackPressed();
    }

    /**
     * Called by the shared player while it buffers streamed audio. Each call replaces the session
     * state with playing or buffering, chosen by whether the player is playing, at its current
     * position and speed 1.
     */
    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        PlaybackStateCompat state;
        // mp is the player reporting the update, which is the shared static one, since onCreate
        // registers this listener there.
        if (mp.isPlaying()) {
            state = new  PlaybackStateCompat(
                    PlaybackStateCompat.STATE_PLAYING,
                    mp.getCurrentPosition(), 0L, 1f,
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SEEK_TO,
                    0, null,
                    SystemClock.elapsedRealtime(),
                    new ArrayList(), -1, null);
        } else {
            // A player that is still filling its buffer and not yet playing is reported as
            // buffering, with the same actions offered.
            state = new  PlaybackStateCompat(
                    PlaybackStateCompat.STATE_BUFFERING,
                    mp.getCurrentPosition(), 0L, 1f,
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SEEK_TO,
                    0, null,
                    SystemClock.elapsedRealtime(),
                    new ArrayList(), -1, null);
        }

        // Stored on the service's static field as well as sent to its media session, so later
        // reads of the field see the latest state; the session must already exist.
        SuraPlayerService.playbackState = state;
        SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
    }

    /**
     * Setup order matters: views are bound before any code touches them, the intent is read before
     * resolveSource needs the name and number, and listeners go on the cards, seek bar and player
     * last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suraplayer);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.suraplayerlayout);
        // The layout's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();

        // Frames fade in over 2.5 seconds and out over 5 seconds while the background cycles.
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        // Every view used by updateControls and preparePlayback is bound here, before either can
        // run from this screen.
        timePositionText = (TextView) this.findViewById(R.id.mplayertimepos);
        durationText = (TextView) this.findViewById(R.id.mplayerduration);
        seekBar = (SeekBar) this.findViewById(R.id.mplayerseekbar);

        // The previous and next images stay local, because only their cards get listeners.
        ImageView prevButton = (ImageView) this.findViewById(R.id.btn_prev);
        playButton = (ImageView) this.findViewById(R.id.btn_play);
        pauseButton = (ImageView) this.findViewById(R.id.btn_pause);
        ImageView nextButton = (ImageView) this.findViewById(R.id.btn_next);

        pauseCard = (CardView) this.findViewById(R.id.pausecard);
        playCard = (CardView) this.findViewById(R.id.playcard);

        repeatButton = (ImageView) this.findViewById(R.id.repeat);
        shuffleButton = (ImageView) this.findViewById(R.id.shuffle);

        suraNameText = (TextView) this.findViewById(R.id.suranametxt);

        repeatCard = (CardView) this.findViewById(R.id.repcard);
        nextCard = (CardView) this.findViewById(R.id.nexcard);
        prevCard = (CardView) this.findViewById(R.id.prevcard);
        shuffleCard = (CardView) this.findViewById(R.id.shufcard);

        // Whichever screen was created last becomes the listener on the static player.
        mediaPlayer.setOnBufferingUpdateListener(this);


        // Show Full Screan Ads
        // ****************** LOad Interstatial Ads ********************//
        SharedPreferences stsharedPreferences = getSharedPreferences("convalue", MODE_PRIVATE);
        // Read with default false, so on a first run with nothing stored no ad setup or ad request
        // happens.
        Boolean statvalue = stsharedPreferences.getBoolean("consvalue", false);
        if (statvalue) {

            // The ad SDK is set up before any request is built.
            AdsInitializer.initialize(this, new NoOpConsentListener());

            android.support.v4.media.session.j_2 builder = new android.support.v4.media.session.j_2(13);
            AdLoadRequest adRequest = new AdLoadRequest(builder);

            // The load is asynchronous; its result goes to AdLoadCallback, which is given this
            // screen.
            InterstitialAd.load(this, getString(R.string.sura_player_interstatial), adRequest, new AdLoadCallback(this));

            // ****************** LOad Banner Ads ********************//

            bannerContainer = findViewById(R.id.suraplayer_banner_container);

            // The banner view is created in code and added to the container before a size or
            // request is applied.
            bannerAd = new BannerView(this);
            bannerAd.setAdUnitId(getString(R.string.sura_player_banner));
            bannerContainer.addView(bannerAd);

            android.support.v4.media.session.j_2 adBuilder = new android.support.v4.media.session.j_2(13);
            AdLoadRequest banneradRequest = new AdLoadRequest(adBuilder);


            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // The width is taken in raw pixels and then divided by density.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in density-independent pixels, truncated: 1080 pixels at density 2.625 gives
            // 411.4, stored as 411.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size for that width.
            BannerSize adSize =
                    BannerSize.forWidth(this, adWidth);

            // Set the adaptive ad size on the ad view.
            bannerAd.setAdSize(adSize);

            // Start loading the ad.
            bannerAd.load(banneradRequest);
        }



        // run() is called directly, not start(), so PlayerTask with code 1 executes on the main
        // thread and finishes before the intent is read; no new thread is started.
        Thread taskThread = new Thread(new PlayerTask(this, 1));
        taskThread.run();

        Intent i = getIntent();
        // Both extras are required. suraposid arrives as a string, and Integer.parseInt throws
        // NumberFormatException if it is missing or not a number, which ends onCreate.
        suraName = i.getStringExtra("suraname");
        suraPosId = Integer.parseInt(i.getStringExtra("suraposid"));

        // With the name and number set, the title, label, source and playback follow in that
        // order; resolveSource must run before preparePlayback because it fills dataSource.
        setupActionBar();

        suraNameText.setText("سورة " + suraName);

        resolveSource(suraPosId);

        // If this sura is already loaded, preparePlayback only refreshes the screen; otherwise it
        // loads and starts the audio before this method returns.
        preparePlayback();

        // Each card gets its own listener with a distinct code from 0 to 5, in the order play,
        // pause, next, previous, repeat, shuffle.
        playCard.setOnClickListener(new PlayerControlListener(this, 0));
        pauseCard.setOnClickListener(new PlayerControlListener(this, 1));
        nextCard.setOnClickListener(new PlayerControlListener(this, 2));
        prevCard.setOnClickListener(new PlayerControlListener(this, 3));
        repeatCard.setOnClickListener(new PlayerControlListener(this, 4));
        shuffleCard.setOnClickListener(new PlayerControlListener(this, 5));

        seekBar.setOnSeekBarChangeListener(new SuraSeekBarListener(this));

        // Setting the completion listener on every create ties end-of-sura handling to the newest
        // screen.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

    }

    /**
     * Chooses the audio for sura number posId. Each case from 1 to 114 builds the same local path,
     * the app data directory followed by the filename resource, suraName and .mp3, and uses it
     * when that file exists, with sourceType 1. Otherwise it uses the sura_url resource followed
     * by the number padded to three digits and .mp3, with sourceType 3. Any other number matches
     * no case and leaves dataSource and sourceType as they were.
     */
    public final void resolveSource(int posId) {

        switch (posId) {
            case 1:
                // The local file name comes from suraName, not from posId, so suraName must belong
                // to posId when this runs.
                File SurahFatiha = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFatiha.exists()) {
                    dataSource = SurahFatiha.getPath();
                    sourceType = 1;
                } else {
                    // One-digit numbers get two leading zeros, so sura 1 becomes 001.mp3 after the
                    // URL prefix.
                    dataSource = this.getString(R.string.sura_url) + "001.mp3";
                    sourceType = 3;
                }
                break;

            case 2:
                File SurahBakara = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahBakara.exists()) {
                    dataSource = SurahBakara.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "002.mp3";
                    sourceType = 3;
                }
                break;

            case 3:
                File SurahImran = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahImran.exists()) {
                    dataSource = SurahImran.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "003.mp3";
                    sourceType = 3;
                }
                break;

            case 4:
                File SurahNisa = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNisa.exists()) {
                    dataSource = SurahNisa.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "004.mp3";
                    sourceType = 3;
                }
                break;

            case 5:
                File SurahMaidah = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMaidah.exists()) {
                    dataSource = SurahMaidah.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "005.mp3";
                    sourceType = 3;
                }
                break;

            case 6:
                File SurahAnaam = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAnaam.exists()) {
                    dataSource = SurahAnaam.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "006.mp3";
                    sourceType = 3;
                }
                break;

            case 7:
                File SurahAraf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAraf.exists()) {
                    dataSource = SurahAraf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "007.mp3";
                    sourceType = 3;
                }
                break;

            case 8:
                File Surahinfal = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (Surahinfal.exists()) {
                    dataSource = Surahinfal.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "008.mp3";
                    sourceType = 3;
                }
                break;

            case 9:
                File SurahAltawbah = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAltawbah.exists()) {
                    dataSource = SurahAltawbah.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "009.mp3";
                    sourceType = 3;
                }
                break;

            case 10:
                File SurahYounus = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahYounus.exists()) {
                    dataSource = SurahYounus.getPath();
                    sourceType = 1;
                } else {
                    // Two-digit numbers get one leading zero, so sura 10 becomes 010.mp3.
                    dataSource = this.getString(R.string.sura_url) + "010.mp3";
                    sourceType = 3;
                }
                break;

            case 11:
                File SurahHood = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHood.exists()) {
                    dataSource = SurahHood.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "011.mp3";
                    sourceType = 3;
                }
                break;

            case 12:
                File SurahYousif = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahYousif.exists()) {
                    dataSource = SurahYousif.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "012.mp3";
                    sourceType = 3;
                }
                break;
            case 13:
                File SurahRaad = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahRaad.exists()) {
                    dataSource = SurahRaad.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "013.mp3";
                    sourceType = 3;
                }
                break;

            case 14:
                File SurahIbrahim = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahIbrahim.exists()) {
                    dataSource = SurahIbrahim.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "014.mp3";
                    sourceType = 3;
                }
                break;

            case 15:
                File SurahHijr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHijr.exists()) {
                    dataSource = SurahHijr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "015.mp3";
                    sourceType = 3;
                }
                break;

            case 16:
                File SurahNahl = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNahl.exists()) {
                    dataSource = SurahNahl.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "016.mp3";
                    sourceType = 3;
                }
                break;

            case 17:
                File SurahIsra = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahIsra.exists()) {
                    dataSource = SurahIsra.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "017.mp3";
                    sourceType = 3;
                }
                break;

            case 18:
                File SurahKahf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahKahf.exists()) {
                    dataSource = SurahKahf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "018.mp3";
                    sourceType = 3;
                }
                break;

            case 19:
                File SurahMaryam = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMaryam.exists()) {
                    dataSource = SurahMaryam.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "019.mp3";
                    sourceType = 3;
                }
                break;

            case 20:
                File SurahTaha = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTaha.exists()) {
                    dataSource = SurahTaha.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "020.mp3";
                    sourceType = 3;
                }
                break;

            case 21:
                File SurahAnbiya = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAnbiya.exists()) {
                    dataSource = SurahAnbiya.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "021.mp3";
                    sourceType = 3;
                }
                break;

            case 22:
                File SurahHaj = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHaj.exists()) {
                    dataSource = SurahHaj.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "022.mp3";
                    sourceType = 3;
                }
                break;

            case 23:
                File SurahMuminun = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMuminun.exists()) {
                    dataSource = SurahMuminun.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "023.mp3";
                    sourceType = 3;
                }
                break;

            case 24:
                File SurahNour = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNour.exists()) {
                    dataSource = SurahNour.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "024.mp3";
                    sourceType = 3;
                }
                break;

            case 25:
                File SurahFurqan = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFurqan.exists()) {
                    dataSource = SurahFurqan.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "025.mp3";
                    sourceType = 3;
                }
                break;

            case 26:
                File SurahShuara = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahShuara.exists()) {
                    dataSource = SurahShuara.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "026.mp3";
                    sourceType = 3;
                }
                break;

            case 27:
                File SurahNaml = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNaml.exists()) {
                    dataSource = SurahNaml.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "027.mp3";
                    sourceType = 3;
                }
                break;

            case 28:
                File SurahQasas = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQasas.exists()) {
                    dataSource = SurahQasas.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "028.mp3";
                    sourceType = 3;
                }
                break;

            case 29:
                File SurahAnkabut = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAnkabut.exists()) {
                    dataSource = SurahAnkabut.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "029.mp3";
                    sourceType = 3;
                }
                break;
            case 30:
                File SurahRum = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahRum.exists()) {
                    dataSource = SurahRum.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "030.mp3";
                    sourceType = 3;
                }
                break;

            case 31:
                File SurahLuqman = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahLuqman.exists()) {
                    dataSource = SurahLuqman.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "031.mp3";
                    sourceType = 3;
                }
                break;

            case 32:
                File SurahSajdah = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahSajdah.exists()) {
                    dataSource = SurahSajdah.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "032.mp3";
                    sourceType = 3;
                }
                break;

            case 33:
                File SurahAhzab = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAhzab.exists()) {
                    dataSource = SurahAhzab.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "033.mp3";
                    sourceType = 3;
                }
                break;

            case 34:
                File SurahSaba = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahSaba.exists()) {
                    dataSource = SurahSaba.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "034.mp3";
                    sourceType = 3;
                }
                break;

            case 35:
                File SurahFater = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFater.exists()) {
                    dataSource = SurahFater.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "035.mp3";
                    sourceType = 3;
                }
                break;

            case 36:
                File SurahYasin = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahYasin.exists()) {
                    dataSource = SurahYasin.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "036.mp3";
                    sourceType = 3;
                }
                break;

            case 37:
                File SurahSaffat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahSaffat.exists()) {
                    dataSource = SurahSaffat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "037.mp3";
                    sourceType = 3;
                }
                break;

            case 38:
                File SurahSad = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahSad.exists()) {
                    dataSource = SurahSad.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "038.mp3";
                    sourceType = 3;
                }
                break;

            case 39:
                File SurahZumar = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahZumar.exists()) {
                    dataSource = SurahZumar.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "039.mp3";
                    sourceType = 3;
                }
                break;

            case 40:
                File SurahGhafir = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahGhafir.exists()) {
                    dataSource = SurahGhafir.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "040.mp3";
                    sourceType = 3;
                }
                break;

            case 41:
                File SurahFussilat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFussilat.exists()) {
                    dataSource = SurahFussilat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "041.mp3";
                    sourceType = 3;
                }
                break;

            case 42:
                File SurahShura = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahShura.exists()) {
                    dataSource = SurahShura.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "042.mp3";
                    sourceType = 3;
                }
                break;

            case 43:
                File SurahZukhruf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahZukhruf.exists()) {
                    dataSource = SurahZukhruf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "043.mp3";
                    sourceType = 3;
                }
                break;

            case 44:
                File SurahDukhan = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahDukhan.exists()) {
                    dataSource = SurahDukhan.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "044.mp3";
                    sourceType = 3;
                }
                break;

            case 45:
                File SurahJasiya = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahJasiya.exists()) {
                    dataSource = SurahJasiya.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "045.mp3";
                    sourceType = 3;
                }
                break;
            case 46:
                File SurahAhqaf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAhqaf.exists()) {
                    dataSource = SurahAhqaf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "046.mp3";
                    sourceType = 3;
                }
                break;

            case 47:
                File SurahMuhammad = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMuhammad.exists()) {
                    dataSource = SurahMuhammad.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "047.mp3";
                    sourceType = 3;
                }
                break;

            case 48:
                File SurahFath = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFath.exists()) {
                    dataSource = SurahFath.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "048.mp3";
                    sourceType = 3;
                }
                break;

            case 49:
                File SurahHujorat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHujorat.exists()) {
                    dataSource = SurahHujorat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "049.mp3";
                    sourceType = 3;
                }
                break;

            case 50:
                File SurahQaf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQaf.exists()) {
                    dataSource = SurahQaf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "050.mp3";
                    sourceType = 3;
                }
                break;

            case 51:
                File SurahDhariat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahDhariat.exists()) {
                    dataSource = SurahDhariat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "051.mp3";
                    sourceType = 3;
                }
                break;

            case 52:
                File SurahTur = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTur.exists()) {
                    dataSource = SurahTur.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "052.mp3";
                    sourceType = 3;
                }
                break;

            case 53:
                File SurahNajm = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNajm.exists()) {
                    dataSource = SurahNajm.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "053.mp3";
                    sourceType = 3;
                }
                break;

            case 54:
                File SurahQamar = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQamar.exists()) {
                    dataSource = SurahQamar.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "054.mp3";
                    sourceType = 3;
                }
                break;

            case 55:
                File SurahRahman = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahRahman.exists()) {
                    dataSource = SurahRahman.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "055.mp3";
                    sourceType = 3;
                }
                break;

            case 56:
                File SurahWakia = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahWakia.exists()) {
                    dataSource = SurahWakia.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "056.mp3";
                    sourceType = 3;
                }
                break;

            case 57:
                File SurahHadid = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHadid.exists()) {
                    dataSource = SurahHadid.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "057.mp3";
                    sourceType = 3;
                }
                break;

            case 58:
                File SurahMujadala = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMujadala.exists()) {
                    dataSource = SurahMujadala.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "058.mp3";
                    sourceType = 3;
                }
                break;

            case 59:
                File SurahHashr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHashr.exists()) {
                    dataSource = SurahHashr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "059.mp3";
                    sourceType = 3;
                }
                break;

            case 60:
                File SurahMumtahina = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMumtahina.exists()) {
                    dataSource = SurahMumtahina.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "060.mp3";
                    sourceType = 3;
                }
                break;

            case 61:
                File SurahSaf = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahSaf.exists()) {
                    dataSource = SurahSaf.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "061.mp3";
                    sourceType = 3;
                }
                break;

            case 62:
                File SurahJumah = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahJumah.exists()) {
                    dataSource = SurahJumah.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "062.mp3";
                    sourceType = 3;
                }
                break;

            case 63:
                File SurahMuncafiqun = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMuncafiqun.exists()) {
                    dataSource = SurahMuncafiqun.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "063.mp3";
                    sourceType = 3;
                }
                break;

            case 64:
                File SurahGhabun = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahGhabun.exists()) {
                    dataSource = SurahGhabun.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "064.mp3";
                    sourceType = 3;
                }
                break;

            case 65:
                File SurahTalaq = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTalaq.exists()) {
                    dataSource = SurahTalaq.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "065.mp3";
                    sourceType = 3;
                }
                break;

            case 66:
                File SurahTahrim = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTahrim.exists()) {
                    dataSource = SurahTahrim.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "066.mp3";
                    sourceType = 3;
                }
                break;

            case 67:
                File SurahMulk = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMulk.exists()) {
                    dataSource = SurahMulk.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "067.mp3";
                    sourceType = 3;
                }
                break;

            case 68:
                File SurahQalam = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQalam.exists()) {
                    dataSource = SurahQalam.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "068.mp3";
                    sourceType = 3;
                }
                break;

            case 69:
                File SurahHaqqa = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHaqqa.exists()) {
                    dataSource = SurahHaqqa.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "069.mp3";
                    sourceType = 3;
                }
                break;

            case 70:
                File SurahMaarij = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMaarij.exists()) {
                    dataSource = SurahMaarij.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "070.mp3";
                    sourceType = 3;
                }
                break;

            case 71:
                File SurahNuh = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNuh.exists()) {
                    dataSource = SurahNuh.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "071.mp3";
                    sourceType = 3;
                }
                break;

            case 72:
                File SurahJinn = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahJinn.exists()) {
                    dataSource = SurahJinn.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "072.mp3";
                    sourceType = 3;
                }
                break;

            case 73:
                File SurahMuzam = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMuzam.exists()) {
                    dataSource = SurahMuzam.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "073.mp3";
                    sourceType = 3;
                }
                break;


            case 74:
                File SurahMudasir = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMudasir.exists()) {
                    dataSource = SurahMudasir.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "074.mp3";
                    sourceType = 3;
                }
                break;

            case 75:
                File SurahQiyama = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQiyama.exists()) {
                    dataSource = SurahQiyama.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "075.mp3";
                    sourceType = 3;
                }
                break;

            case 76:
                File SurahDahr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahDahr.exists()) {
                    dataSource = SurahDahr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "076.mp3";
                    sourceType = 3;
                }
                break;

            case 77:
                File SurahMursalat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMursalat.exists()) {
                    dataSource = SurahMursalat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "077.mp3";
                    sourceType = 3;
                }
                break;

            case 78:
                File SurahNaba = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNaba.exists()) {
                    dataSource = SurahNaba.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "078.mp3";
                    sourceType = 3;
                }
                break;

            case 79:
                File SurahNaziat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNaziat.exists()) {
                    dataSource = SurahNaziat.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "079.mp3";
                    sourceType = 3;
                }
                break;

            case 80:
                File SurahAbas = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAbas.exists()) {
                    dataSource = SurahAbas.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "080.mp3";
                    sourceType = 3;
                }
                break;

            case 81:
                File SurahTakwir = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTakwir.exists()) {
                    dataSource = SurahTakwir.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "081.mp3";
                    sourceType = 3;
                }
                break;

            case 82:
                File SurahInfitar = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahInfitar.exists()) {
                    dataSource = SurahInfitar.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "082.mp3";
                    sourceType = 3;
                }
                break;

            case 83:
                File SurahMuteffiffin = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMuteffiffin.exists()) {
                    dataSource = SurahMuteffiffin.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "083.mp3";
                    sourceType = 3;
                }
                break;

            case 84:
                File SurahInshiqaq = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahInshiqaq.exists()) {
                    dataSource = SurahInshiqaq.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "084.mp3";
                    sourceType = 3;
                }
                break;

            case 85:
                File SurahBurooj = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahBurooj.exists()) {
                    dataSource = SurahBurooj.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "085.mp3";
                    sourceType = 3;
                }
                break;

            case 86:
                File SurahTariq = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTariq.exists()) {
                    dataSource = SurahTariq.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "086.mp3";
                    sourceType = 3;
                }
                break;

            case 87:
                File SurahAla = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAla.exists()) {
                    dataSource = SurahAla.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "087.mp3";
                    sourceType = 3;
                }
                break;

            case 88:
                File SurahGhashiya = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahGhashiya.exists()) {
                    dataSource = SurahGhashiya.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "088.mp3";
                    sourceType = 3;
                }
                break;

            case 89:
                File SurahFajr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFajr.exists()) {
                    dataSource = SurahFajr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "089.mp3";
                    sourceType = 3;
                }
                break;

            case 90:
                File SurahBalad = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahBalad.exists()) {
                    dataSource = SurahBalad.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "090.mp3";
                    sourceType = 3;
                }
                break;

            case 91:
                File SurahShams = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahShams.exists()) {
                    dataSource = SurahShams.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "091.mp3";
                    sourceType = 3;
                }
                break;
            case 92:
                File SurahLayl = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahLayl.exists()) {
                    dataSource = SurahLayl.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "092.mp3";
                    sourceType = 3;
                }
                break;

            case 93:
                File Surahduha = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (Surahduha.exists()) {
                    dataSource = Surahduha.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "093.mp3";
                    sourceType = 3;
                }
                break;

            case 94:
                File SurahInshirah = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahInshirah.exists()) {
                    dataSource = SurahInshirah.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "094.mp3";
                    sourceType = 3;
                }
                break;
            case 95:
                File SurahInTeen = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahInTeen.exists()) {
                    dataSource = SurahInTeen.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "095.mp3";
                    sourceType = 3;
                }
                break;
            case 96:
                File SurahAlaq = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAlaq.exists()) {
                    dataSource = SurahAlaq.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "096.mp3";
                    sourceType = 3;
                }
                break;

            case 97:
                File SurahQadr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQadr.exists()) {
                    dataSource = SurahQadr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "097.mp3";
                    sourceType = 3;
                }
                break;

            case 98:
                File SurahBayina = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahBayina.exists()) {
                    dataSource = SurahBayina.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "098.mp3";
                    sourceType = 3;
                }
                break;


            case 99:
                File SurahZilzila = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahZilzila.exists()) {
                    dataSource = SurahZilzila.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "099.mp3";
                    sourceType = 3;
                }
                break;

            case 100:
                File SurahAdiyat = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAdiyat.exists()) {
                    dataSource = SurahAdiyat.getPath();
                    sourceType = 1;
                } else {
                    // From 100 on the number is used as is, for example 100.mp3.
                    dataSource = this.getString(R.string.sura_url) + "100.mp3";
                    sourceType = 3;
                }
                break;

            case 101:
                File SurahQaria = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQaria.exists()) {
                    dataSource = SurahQaria.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "101.mp3";
                    sourceType = 3;
                }
                break;

            case 102:
                File SurahTakathur = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahTakathur.exists()) {
                    dataSource = SurahTakathur.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "102.mp3";
                    sourceType = 3;
                }
                break;

            case 103:
                File SurahAsr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahAsr.exists()) {
                    dataSource = SurahAsr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "103.mp3";
                    sourceType = 3;
                }
                break;

            case 104:
                File SurahHumaza = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahHumaza.exists()) {
                    dataSource = SurahHumaza.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "104.mp3";
                    sourceType = 3;
                }
                break;

            case 105:
                File SurahFil = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFil.exists()) {
                    dataSource = SurahFil.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "105.mp3";
                    sourceType = 3;
                }
                break;

            case 106:
                File SurahQuraish = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahQuraish.exists()) {
                    dataSource = SurahQuraish.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "106.mp3";
                    sourceType = 3;
                }
                break;

            case 107:
                File SurahMaun = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahMaun.exists()) {
                    dataSource = SurahMaun.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "107.mp3";
                    sourceType = 3;
                }
                break;

            case 108:
                File SurahKausar = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahKausar.exists()) {
                    dataSource = SurahKausar.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "108.mp3";
                    sourceType = 3;
                }
                break;

            case 109:
                File SurahKafirun = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahKafirun.exists()) {
                    dataSource = SurahKafirun.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "109.mp3";
                    sourceType = 3;
                }
                break;
            case 110:
                File SurahNasr = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNasr.exists()) {
                    dataSource = SurahNasr.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "110.mp3";
                    sourceType = 3;
                }
                break;
            case 111:
                File SurahLahd = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahLahd.exists()) {
                    dataSource = SurahLahd.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "111.mp3";
                    sourceType = 3;
                }
                break;

            case 112:
                File SurahIkhlas = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahIkhlas.exists()) {
                    dataSource = SurahIkhlas.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "112.mp3";
                    sourceType = 3;
                }
                break;


            case 113:
                File SurahFalaq = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahFalaq.exists()) {
                    dataSource = SurahFalaq.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "113.mp3";
                    sourceType = 3;
                }
                break;

            // The highest number handled; skipToNextSura wraps from here back to 1.
            case 114:
                File SurahNas = new File(getApplicationInfo().dataDir + this.getString(R.string.filename) + suraName + ".mp3");
                if (SurahNas.exists()) {
                    dataSource = SurahNas.getPath();
                    sourceType = 1;
                } else {
                    dataSource = this.getString(R.string.sura_url) + "114.mp3";
                    sourceType = 3;
                }
                break;
        }
    }

    /**
     * Loads or refreshes playback for suraPosId using the dataSource from resolveSource. Four
     * branches test whether the player is playing and whether suraPosId equals loadedPosId: the
     * same sura keeps its audio and only refreshes the screen, while a new sura resets the player,
     * loads dataSource and starts it. Each branch records loadedPosId, the number is saved, and
     * the service notification is updated only after a load without IOException.
     */
    public final void preparePlayback() {

        try {
            // Audio attributes replace the stream type from API 26 on
            if (mediaPlayer != null) {
                // On API 26 and later the player gets media-usage attributes; earlier versions use
                // the music stream type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build();
                    mediaPlayer.setAudioAttributes(audioAttributes);
                } else
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            // Same icon rule as updateControls, applied before loading so the screen shows the
            // current mode.
            if (repeatEnabled) {
                repeatButton.setImageResource(R.drawable.ic_repeat_clicled);
                shuffleButton.setImageResource(R.drawable.ic_shuffle);
            }

            if (shuffleEnabled) {
                shuffleButton.setImageResource(R.drawable.ic_shuffle_clicked);
                repeatButton.setImageResource(R.drawable.ic_repeat);
            }

            // Same sura and still playing, for example when the screen reopens on the sura already
            // on: nothing reloads, so playback continues from where it is.
            if (mediaPlayer.isPlaying() && suraPosId == loadedPosId) {
                // The player is already playing and
                // There is not a new Sura
                playCard.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseCard.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);

                durationText.setText(formatTime(mediaPlayer.getDuration()));
                timePositionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                seekBar.setMax(mediaPlayer.getDuration());
                handler.postDelayed(progressRunnable, 0);

                // UPDATE THE SURA ID
                loadedPosId = suraPosId;
            } else if (mediaPlayer.isPlaying() && suraPosId != loadedPosId) {
                // The player is already playing and
                // There is a new Sura

                mediaPlayer.stop();
                // stop then reset returns the player to the idle state, the state in which
                // setDataSource is allowed.
                mediaPlayer.reset();

                // The pause card is shown before loading, as start follows straight after prepare.
                playCard.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseCard.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);

                mediaPlayer.setDataSource(dataSource);
                // prepare() is synchronous: it returns once the source is ready, so for a remote
                // URL it waits on the network before start runs. A failure throws IOException and
                // lands in the catch below.
                mediaPlayer.prepare();
                mediaPlayer.start();

                durationText.setText(formatTime(mediaPlayer.getDuration()));
                timePositionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                seekBar.setMax(mediaPlayer.getDuration());
                handler.postDelayed(progressRunnable, 0);

                // UPDATE THE SURA ID
                loadedPosId = suraPosId;
            } else if (!mediaPlayer.isPlaying() && suraPosId == loadedPosId) {
                // The player isn't playing and
                // There isn't a new Sura

                playCard.setVisibility(View.VISIBLE);
                // Paused or finished on the same sura: the play card comes back and the labels
                // show where the player stopped, without a reload.
                playButton.setVisibility(View.VISIBLE);
                pauseCard.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);

                durationText.setText(formatTime(mediaPlayer.getDuration()));
                timePositionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                seekBar.setMax(mediaPlayer.getDuration());
                handler.postDelayed(progressRunnable, 0);

                // Every branch ends with loadedPosId equal to suraPosId, so a later call on the
                // same number takes a branch that keeps the audio.
                loadedPosId = suraPosId;
            } else {
                // The player isn't playing and
                // There is a new Sura

                mediaPlayer.reset();

                // Reached when nothing is playing and the number differs, including the first load
                // in a process where loadedPosId is still 0; the reset just above clears any
                // earlier source before the new one is set.
                playCard.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseCard.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);

                mediaPlayer.setDataSource(dataSource);
                // Same synchronous prepare as in the other load branch, with the same IOException
                // path.
                mediaPlayer.prepare();
                mediaPlayer.start();

                durationText.setText(formatTime(mediaPlayer.getDuration()));
                timePositionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                seekBar.setMax(mediaPlayer.getDuration());
                handler.postDelayed(progressRunnable, 0);

                // UPDATE THE SURA ID
                loadedPosId = suraPosId;
            }

            // Saving runs only when no IOException was thrown, since the catch returns first;
            // skipToNextSura reads this value back.
            saveCurrentSura();

        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Nothing plays, so the play control comes back and the notification is left alone.
            playCard.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            pauseCard.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            return;
        }

        // Reached only when loading did not fail. Nothing happens until service has been set.
        if (service!=null)
            service.updateNotification(sourceType);
    }

    /**
     * Writes suraPosId under currsura in the private currsu_pref file. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a later read in this
     * process sees the value.
     */
    public final void saveCurrentSura() {

        // save the current sura
        SharedPreferences.Editor editor = getSharedPreferences("currsu_pref",
                MODE_PRIVATE).edit();

        editor.putInt("currsura", suraPosId);
        editor.apply();
    }

    /**
     * Replaces the action bar's content with a custom view whose text is the Arabic prefix
     * followed by suraName. It runs again on every skip so the title follows the sura. The screen
     * must have an action bar, since ab is used directly.
     */
    public final void setupActionBar() {
        WindowDecorActionBar ab = getSupportActionBar();
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the view's layout parameters come from params set below
        // rather than from the XML root.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.action_bar_home, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams();

        TextView tv = (TextView) v.findViewById(R.id.actionbar_textview);
        tv.setText("سورة " + suraName);

        v.setLayoutParams(params);
        // The view goes straight onto the bar's decor toolbar.
        ab.mDecorToolbar.setCustomView(v);

        // setDisplayOptions(options, mask) changes only the masked bits: this call turns the
        // custom view on, the next turns the title off, and the one after turns the up arrow on,
        // leaving other options untouched.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);

        ab.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);

        // Resources.getColor(int) reads the color without a theme; the drawable becomes the bar
        // container's background.
        ColorDrawable colorDrawable = new ColorDrawable(getResources()
                .getColor(R.color.actionbarco));
        ab.mContainerView.setPrimaryBackground(colorDrawable);

    }

    /**
     * The up arrow shown by setupActionBar arrives as android.R.id.home and takes the same route
     * as Back, interstitial included; other items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onDestroy() {
        // The progress loop reposts itself, so it ends with the screen. The player keeps its
        // listeners, so the next sura still follows when this one ends.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    /**
     * Undoes the registration from onResume. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(updateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The receiver is registered on every resume and removed on every pause, so sura UI
        // updates arrive only while this screen is in the foreground. From API 34 the receiver is
        // registered as not exported.
        IntentFilter updateFilter = new IntentFilter();
        // The action string must match what the sender broadcasts, or updateReceiver gets nothing.
        updateFilter.addAction("com.calviza.abdullahjuhni.UPDATE_SURA_UI");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(updateReceiver, updateFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, updateFilter);
        }

        // service is null until it is set from outside. Once it is set, updateControls refreshes
        // the screen from the shared player, whose position may have moved while the screen was
        // hidden.
        if (service != null)
            updateControls();
    }
}

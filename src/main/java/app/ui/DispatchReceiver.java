/*
 * Routes every broadcast to one handler, chosen by the integer kind given at construction, and
 * casts the stored target to the type that branch expects. Kinds 0 to 9 cover observers, trackers,
 * an in-process receiver hub, screen presence, network classification and a sura player UI
 * refresh. Any other kind treats the target as SuraPlayerService and handles playback commands.
 * NEXT and PREV move the shared static position in SuraPlayer, restart playback and send the
 * UPDATE_SURA_UI broadcast, which kind 9 turns into a screen refresh. Apart from its two final
 * fields, the receiver keeps no state; everything else lives in the targets and in static fields.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.uh0;
import com.google.android.gms.internal.ads.xh0;
import com.google.android.gms.internal.ads.zi1;
import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.SuraPlayer;
import com.calviza.abdullahjuhni.SuraPlayerService;

import broadcast.LocalBroadcastHub;
import logging.Logger;
import screen.ScreenStateMonitor;
import tracker.BroadcastTracker;
import tracker.NetworkStateTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Picks the branch in onReceive; values outside 0 to 9 fall through to the playback-command
     * default.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and acts on; it must match the type that kind's branch
     * expects, or onReceive throws ClassCastException.
     */
    public final Object target;

    public DispatchReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the same receiver as the two-argument form; the int argument is not stored.
     */
    public DispatchReceiver(int kind, Object target, int unused) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        Object target = this.target;
        // Each case ends in a break, so only one branch runs per broadcast.
        switch (kind) {
            case 0: {
                ((BroadcastObserver) target).onBroadcast();
                break;
            }
            case 1: {
                // A null intent is dropped here instead of being forwarded to the tracker.
                if (intent != null) {
                    ((BroadcastTracker) target).onBroadcastReceived(intent);
                }
                break;
            }
            case 2: {
                // Only the connectivity-change action triggers an update; the new state comes from
                // readState() and is stored through setState().
                if (intent != null && intent.getAction() != null &&
                        intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Logger.get().debug(NetworkStateTracker.TAG, "Network broadcast received");
                    NetworkStateTracker networkTracker = (NetworkStateTracker) target;
                    networkTracker.setState(networkTracker.readState());
                }
                break;
            }
            case 3: {
                LocalBroadcastHub hub = (LocalBroadcastHub) target;
                // The hub's lock is held for both the matching and the delivery, so every matched
                // receiver's onReceive runs while that lock is held.
                synchronized (hub) {
                    // Matches are collected first and delivered only after the iteration over
                    // receiverFilters has finished, so no callback runs while the map is being
                    // iterated.
                    List matchingReceivers = new ArrayList();
                    Iterator entries = ((Map) hub.receiverFilters).entrySet().iterator();
                    while (true) {
                        if (entries.hasNext()) {
                            Object entry = entries.next();
                            // A receiver matches when its filter lists the intent's action; the
                            // filter's other criteria, such as categories or data, are not
                            // checked.
                            if (((IntentFilter) ((Map.Entry) entry).getValue()).hasAction(intent.getAction())) {
                                matchingReceivers.add(((BroadcastReceiver) ((Map.Entry) entry).getKey()));
                            }
                        } else {
                            break;
                        }
                    }
                    int count = matchingReceivers.size();
                    for (int i = 0; i < count; ++i) {
                        ((BroadcastReceiver) matchingReceivers.get(i)).onReceive(context, intent);
                    }
                }
                break;
            }
            case 4: {
                // Calling equals on the literal keeps a null action from throwing; any other
                // action, such as screen-on, leaves userPresent unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateMonitor) target).userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateMonitor) target).userPresent = false;
                }
                break;
            }
            case 5: {
                ((k8) target).c();
                break;
            }
            case 6: {
                ((ef) target).c(3);
                break;
            }
            case 7: {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // networkType stays 0 when the connectivity service is unavailable, when reading
                // network info is denied, or for subtype 20 when km0.a is below 29.
                int networkType = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // A missing or disconnected active network yields 1.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            int type = networkInfo.getType();
                            // Types 0, 4 and 5 are classified by subtype below; the rest map
                            // directly, e.g. type 1 becomes 2 and type 6 becomes 5, with any
                            // unlisted type giving 8.
                            if (type != 0 && type != 4 && type != 5) {
                                if (type == 1) {
                                    networkType = 2;
                                } else if (type == 6) {
                                    networkType = 5;
                                } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                                    networkType = 7;
                                } else {
                                    networkType = 8;
                                }
                            } else {
                                // Example: subtype 1 gives 3, subtype 3 gives 4, subtype 13 gives
                                // 5 and subtype 18 gives 2; values not listed, such as 16 or 19,
                                // give 6.
                                switch (networkInfo.getSubtype()) {
                                    case 1: 
                                    case 2: {
                                        networkType = 3;
                                        break;
                                    }
                                    case 3: 
                                    case 4: 
                                    case 5: 
                                    case 6: 
                                    case 7: 
                                    case 8: 
                                    case 9: 
                                    case 10: 
                                    case 11: 
                                    case 12: 
                                    case 14: 
                                    case 15: 
                                    case 17: {
                                        networkType = 4;
                                        break;
                                    }
                                    case 13: {
                                        networkType = 5;
                                        break;
                                    }
                                    case 18: {
                                        networkType = 2;
                                        break;
                                    }
                                    case 20: {
                                        // Subtype 20 gives 9 only when km0.a is at least 29, and 0
                                        // otherwise.
                                        if (km0.a >= 29) {
                                            networkType = 9;
                                        } else {
                                            networkType = 0;
                                        }
                                        break;
                                    }
                                    default: {
                                        networkType = 6;
                                        break;
                                    }
                                }
                            }
                        } else {
                            networkType = 1;
                        }
                    }
                    catch (SecurityException e) {
                        // A SecurityException from reading network info leaves the result at 0
                        // instead of propagating.
                        networkType = 0;
                    }
                }
                // Only a result of 5 with km0.a of at least 31 takes this path; every other result
                // goes straight to xh0.e.
                if (km0.a >= 31 && networkType == 5) {
                    xh0 observer = (xh0) target;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        // getClass() makes a null manager fail here with a NullPointerException,
                        // which the RuntimeException handler catches.
                        telephonyManager.getClass();
                        pg0 callback = new pg0(observer);
                        // The pg0 callback is registered on the main executor and unregistered
                        // right away; the break then leaves the switch, so this path makes no
                        // xh0.e call of its own.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        break;
                    }
                    catch (RuntimeException e) {
                        // If getting the manager, registering or unregistering throws, the
                        // observer gets 5 directly instead.
                        xh0.e(5, observer);
                    }
                } else {
                    xh0.e(networkType, (xh0) target);
                }
                break;
            }
            case 8: {
                zi1 listener = (zi1) target;
                // The uh0 task is handed to listener.b.post instead of being run inside onReceive.
                listener.b.post(new uh0(14, listener));
                break;
            }
            case 9: {
                // Only UPDATE_SURA_UI is handled and other actions do nothing; the NEXT and PREV
                // branches of the default case send this action.
                switch (intent.getAction()) {
                    // Refreshes the action bar, then the title (the static SuraPlayer.suraName
                    // with a fixed prefix), then the controls.
                    case "com.calviza.abdullahjuhni.UPDATE_SURA_UI": {
                        ((SuraPlayer) target).setupActionBar();
                        ((SuraPlayer) target).suraNameText.setText("سورة " + SuraPlayer.suraName);
                        ((SuraPlayer) target).updateControls();
                        break;
                    }
                }
                break;
            }
            // With the target treated as SuraPlayerService, each command is checked by its own if
            // rather than an else chain, so every action string is compared against every command.
            default: {
                if (intent.getAction() != null) {
                    // PAUSE and PLAY only call pausePlayback and resumePlayback, but they still
                    // pass through the saved-position restore below.
                    if (!intent.getAction().equals("com.calviza.abdullahjuhni.PAUSE")) ; else {
                        ((SuraPlayerService) target).pausePlayback();
                    }
                    if (!intent.getAction().equals("com.calviza.abdullahjuhni.PLAY")) ; else {
                        ((SuraPlayerService) target).resumePlayback();
                    }
                    // Runs for every non-null action: a loadedPosId of 0 means no sura is loaded,
                    // so the id saved under currsura in currsu_pref is restored, and it stays 0 if
                    // none was ever saved.
                    if (SuraPlayer.loadedPosId != 0) ; else {
                        SharedPreferences sharedPreferences = ((SuraPlayerService) target).getSharedPreferences("currsu_pref", 0);
                        int savedSura = sharedPreferences.getInt("currsura", 0);
                        SuraPlayer.loadedPosId = savedSura;
                    }
                    if (!intent.getAction().equals("com.calviza.abdullahjuhni.NEXT")) ; else {
                        // Position ids run from 1 to 114, so NEXT from 114 wraps to 1; otherwise
                        // it adds one, e.g. 5 becomes 6.
                        if (SuraPlayer.loadedPosId == 114) {
                            SuraPlayer.loadedPosId = 1;
                            // The name comes from MainActivity.surahList when that list has
                            // entries, and otherwise from SuraPlayerService.suraList after
                            // initSuraList fills it; loadedPosId - 1 turns the 1-based id into an
                            // index, so id 6 reads element 5.
                            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                                SuraPlayerService.initSuraList();
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) SuraPlayerService.suraList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            } else {
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) MainActivity.surahList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            }
                            ((SuraPlayerService) target).resolveSuraSource(SuraPlayer.loadedPosId);
                            // The source is resolved for the new id before the session state is
                            // published; saveCurrentSura and startPlayback then run. State 10 is
                            // PlaybackStateCompat's skipping-to-next state, and the position is
                            // read from the shared SuraPlayer.mediaPlayer.
                            List customActions = new ArrayList();
                            SuraPlayerService.playbackState = new
                                    PlaybackStateCompat(10, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310,
                                            0, null, SystemClock.elapsedRealtime(), customActions, -1, null);
                            SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
                            ((SuraPlayerService) target).saveCurrentSura();
                            SuraPlayerService.startPlayback(((SuraPlayerService) target));
                        } else {
                            SuraPlayer.loadedPosId += 1;
                            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                                SuraPlayerService.initSuraList();
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) SuraPlayerService.suraList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            } else {
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) MainActivity.surahList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            }
                            ((SuraPlayerService) target).resolveSuraSource(SuraPlayer.loadedPosId);
                            List customActions = new ArrayList();
                            SuraPlayerService.playbackState = new
                                    PlaybackStateCompat(10, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310,
                                            0, null, SystemClock.elapsedRealtime(), customActions, -1, null);
                            SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
                            ((SuraPlayerService) target).saveCurrentSura();
                            SuraPlayerService.startPlayback(((SuraPlayerService) target));
                        }
                        // suraPosId is brought in line with loadedPosId, so both ids agree by the
                        // time the UPDATE_SURA_UI broadcast goes out.
                        SuraPlayer.suraPosId = SuraPlayer.loadedPosId;
                        ((SuraPlayerService) target).sendBroadcast(new Intent("com.calviza.abdullahjuhni" +
                                ".UPDATE_SURA_UI"));
                    }
                    if (!intent.getAction().equals("com.calviza.abdullahjuhni.PREV")) ; else {
                        // PREV wraps 1 to 114, and so does 0 (nothing loaded or saved).
                        if (SuraPlayer.loadedPosId <= 1) {
                            SuraPlayer.loadedPosId = 114;
                            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                                SuraPlayerService.initSuraList();
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) SuraPlayerService.suraList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            } else {
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) MainActivity.surahList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            }
                            ((SuraPlayerService) target).resolveSuraSource(SuraPlayer.loadedPosId);
                            List customActions = new ArrayList();
                            // PREV publishes state 9, PlaybackStateCompat's skipping-to-previous
                            // state, where NEXT uses 10; its other steps match NEXT.
                            SuraPlayerService.playbackState = new
                                    PlaybackStateCompat(9, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310,
                                            0, null, SystemClock.elapsedRealtime(), customActions, -1, null);
                            SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
                            ((SuraPlayerService) target).saveCurrentSura();
                            SuraPlayerService.startPlayback(((SuraPlayerService) target));
                        } else {
                            // Example: id 6 becomes 5, and the name is read from element 4.
                            SuraPlayer.loadedPosId -= 1;
                            if (MainActivity.surahList == null || MainActivity.surahList.isEmpty()) {
                                SuraPlayerService.initSuraList();
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) SuraPlayerService.suraList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            } else {
                                SuraPlayer.suraName = ((app.quran.ui.SuraItem) MainActivity.surahList.get(SuraPlayer.loadedPosId
                                        - 1)).name;
                            }
                            ((SuraPlayerService) target).resolveSuraSource(SuraPlayer.loadedPosId);
                            List customActions = new ArrayList();
                            SuraPlayerService.playbackState = new
                                    PlaybackStateCompat(9, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310,
                                            0, null, SystemClock.elapsedRealtime(), customActions, -1, null);
                            SuraPlayerService.mediaSession.setPlaybackState(SuraPlayerService.playbackState);
                            ((SuraPlayerService) target).saveCurrentSura();
                            SuraPlayerService.startPlayback(((SuraPlayerService) target));
                        }
                        SuraPlayer.suraPosId = SuraPlayer.loadedPosId;
                        ((SuraPlayerService) target).sendBroadcast(new Intent("com.calviza.abdullahjuhni" +
                                ".UPDATE_SURA_UI"));
                    }
                    // CLOSE pauses, cancels notification id 1, releases audio focus and leaves the
                    // foreground, with stopForeground(true) also removing the foreground
                    // notification; no call here stops the service itself.
                    if (!intent.getAction().equals("com.calviza.abdullahjuhni.CLOSE")) ; else {
                        ((SuraPlayerService) target).pausePlayback();
                        ((SuraPlayerService) target).mNotificationManager.cancel(1);
                        // From Oreo on, only the kept request gives focus up.
                        if (((SuraPlayerService) target).focusRequest != null)
                            ((SuraPlayerService) target).mAudioManager.abandonAudioFocusRequest(((SuraPlayerService) target).focusRequest);
                        else ((SuraPlayerService) target).mAudioManager.abandonAudioFocus(((SuraPlayerService) target));
                        ((SuraPlayerService) target).stopForeground(true);
                    }
                }
            }
        }
    }
}

/*
 * Plays suras through the static MediaPlayer held on SuraPlayer and mirrors its state into a
 * MediaSession, a foreground media notification and audio focus. A sura id goes to
 * resolveSuraSource, which sets sourcePath to a downloaded file or a stream URL and records
 * SuraPlayer.sourceType. startPlayback then prepares and starts the player and passes that type to
 * updateNotification. updateNotification publishes metadata and playback state, builds the
 * notification, requests focus and enters the foreground with id 1. Notification buttons broadcast
 * actions to the receiver registered in onCreate, and pausePlayback, resumePlayback, seekTo and
 * onAudioFocusChange republish state. Session, state, notification, sura list and focus flag are
 * static and shared across instances, so onCreate must create the session before any of its users
 * run.
 */
package com.calviza.abdullahjuhni;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.l_2;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.quran.ui.AudioFocusListener;
import app.quran.ui.CompatHelper;
import app.quran.ui.SuraItem;
import app.quran.ui.SuraPlayerServiceBinder;

import app.ui.DispatchReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

/**
 * Implements the legacy focus listener interface, so below Oreo the service itself receives focus
 * changes. Instance fields such as sourcePath and focusRequest belong to one service object. The
 * static fields below live as long as the process does and are shared with any later instance, so
 * a restarted service starts from whatever an earlier one left in them.
 */
public class SuraPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Fetched again on every updateNotification call. On Android 12 and later it is also used to
     * look up the posted notification with id 1 while the app is in the background.
     */
    public NotificationManager mNotificationManager;

    /**
     * Built once per service object and returned by onBind to every client that binds, so all
     * clients talk to this same instance.
     */
    public final SuraPlayerServiceBinder binder = new SuraPlayerServiceBinder(this);
    /**
     * Null until the first onCreate. The Oreo-and-later branch of updateNotification, seekTo and
     * onAudioFocusChange all dereference it without a null check, so none of them may run before a
     * service instance has been created.
     */
    public static MediaSessionCompat mediaSession;
    /**
     * Written here only by the Oreo-and-later branch of updateNotification. The legacy branch
     * builds its notification into a local variable of the same name and leaves this field as it
     * was.
     */
    public static Notification mNotification;
    /**
     * Filled by resolveSuraSource with either a file path under the app data directory or a stream
     * URL, and read by startPlayback as the player's data source. It stays null until the first
     * resolveSuraSource call with an id from 1 to 114.
     */
    public String sourcePath;
    /**
     * Rewritten on every Oreo-and-later notification build: the pause drawable while the player is
     * playing, the play drawable otherwise. It is used as the icon of the second notification
     * action.
     */
    public static int playPauseIcon;
    /**
     * Paired with playPauseIcon: it fires the PAUSE broadcast while playing and the PLAY broadcast
     * otherwise, so a single notification button toggles playback.
     */
    public static PendingIntent pPlayPause;
    /**
     * Raw list holding SuraItem objects. It is null until initSuraList runs, which replaces it
     * with a new 114-entry list on every call.
     */
    public static ArrayList suraList;
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives the notification button
     * broadcasts and screen-on events listed in the filter built in onCreate.
     */
    public final DispatchReceiver actionReceiver = new DispatchReceiver(10, this);
    /**
     * Replaced by a fresh builder on every Oreo-and-later updateNotification call; its bundle is
     * written directly and then wrapped into the session metadata.
     */
    public MediaMetadataCompat.Builder metadataBuilder;
    /**
     * The last state handed to the session. updateNotification, onAudioFocusChange and seekTo each
     * overwrite it with a new object right before publishing it.
     */
    public static PlaybackStateCompat playbackState;
    /**
     * Assigned only inside updateNotification. onDestroy checks it for null, so a service
     * destroyed before any notification was built gives up no focus.
     */
    public AudioManager mAudioManager;
    /** The last focus request, from Oreo on. Below Oreo it stays null and the service listens. */
    public AudioFocusRequest focusRequest;
    /**
     * Holds the builder of the last updateNotification call. The legacy branch builds from it,
     * while the Oreo-and-later branch builds from a separate local builder.
     */
    public NotificationCompat.Builder builder;

    /**
     * Publishes the current sura to the system and keeps the service in the foreground with
     * notification id 1, choosing the legacy RemoteViews layout below Oreo and a MediaStyle
     * notification backed by the session from Oreo on. The argument only affects the
     * Oreo-and-later branch, where it selects the published playback state. Both branches read
     * SuraPlayer.suraName and SuraPlayer.loadedPosId and request audio focus on every call, so
     * each state change re-requests focus.
     */
    public final void updateNotification(final int pNotificationState) {
        boolean isBelowOreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        if (isBelowOreo) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(getApplicationContext(), "abdullahjuhni_NotifID");
            // Custom collapsed layout whose title view shows the current sura name; its buttons
            // are wired to broadcasts below.
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.layout_notification);
            notificationLayout.setTextViewText(R.id.tvTitle, SuraPlayer.suraName);
            Intent notifyIntent = new Intent("com.calviza.abdullahjuhni.NEXT");
            // Every broadcast PendingIntent here uses request code 0. They stay distinct because
            // their actions differ, and intent matching compares actions; FLAG_UPDATE_CURRENT lets
            // a repeated call reuse the existing record for the same action.
            PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayout.setOnClickPendingIntent(R.id.btnNext, pIntent);
            notifyIntent = new Intent("com.calviza.abdullahjuhni.PREV");
            pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayout.setOnClickPendingIntent(R.id.btnPrev, pIntent);
            // The play button targets PAUSE while the player is playing and PLAY otherwise, and
            // its image is swapped to match, so the layout reflects the state at the moment of
            // this call only.
            if (isPlaying()) {
                notifyIntent = new Intent("com.calviza.abdullahjuhni.PAUSE");
                pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.btnPlay, pIntent);
                notificationLayout.setImageViewResource(R.id.btnPlay, R.drawable.ic_pause);
            } else {
                notifyIntent = new Intent("com.calviza.abdullahjuhni.PLAY");
                pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationLayout.setOnClickPendingIntent(R.id.btnPlay, pIntent);
                notificationLayout.setImageViewResource(R.id.btnPlay, R.drawable.ic_play);
            }
            notifyIntent = new Intent("com.calviza.abdullahjuhni.CLOSE");
            pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayout.setOnClickPendingIntent(R.id.btnClose, pIntent);

            // A random request code gives the content PendingIntent a new identity on each build,
            // so the extras of the latest call are the ones delivered when the notification is
            // tapped.
            Random random = new Random();

            Intent intent = new Intent(this, SuraPlayer.class);
            // Zero is treated as no position loaded yet: the value saved by saveCurrentSura is
            // read back, and if nothing was ever saved the default keeps it at 0.
            if (SuraPlayer.loadedPosId == 0)
                SuraPlayer.loadedPosId = getSharedPreferences("currsu_pref", Context.MODE_PRIVATE).getInt("currsura", 0);

            // The position travels as a String extra, so the receiving activity must parse it back
            // to a number.
            intent.putExtra("suraposid", String.valueOf(SuraPlayer.loadedPosId));
            intent.putExtra("suraname", SuraPlayer.suraName);
            // With CLEAR_TOP and SINGLE_TOP an existing SuraPlayer activity is brought forward and
            // given the new intent instead of a second copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The small status bar icon is the play drawable in both playback states; only the
            // layout button changes.
            builder.mNotification.icon = R.drawable.ic_play;
            builder.mContentIntent = pendingIntent;
            builder.mPriority = Notification.PRIORITY_DEFAULT;
            builder.mContentView = notificationLayout;
            // This local hides the static mNotification, so the legacy branch never updates that
            // shared field.
            Notification mNotification = builder.build();
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Legacy focus request with this service as listener; the returned grant result is not
            // checked, and startForeground below runs either way.
            mAudioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            // The same id 1 is used by the Oreo-and-later branch, so each call replaces the one
            // foreground notification rather than adding another.
            startForeground(1, mNotification);
        } else {
            int currentState;
            NotificationChannel mChannel;
            // The channel is rebuilt and registered on every call; registering an existing channel
            // id again does not reset the user's settings for it.
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mChannel = CompatHelper.createNotificationChannel();
            CompatHelper.clearSound(mChannel);
            CompatHelper.disableVibration(mChannel);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), "abdullahjuhni_NotifID");

            // Decoded on every call for the album art; a second copy is decoded further down for
            // the notification's large icon.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.juhni512);
            metadataBuilder = new MediaMetadataCompat.Builder();
            // SuraPlayer.mediaPlayer must be non-null here, because this branch reads duration and
            // position without a guard. The duration is in milliseconds, as MediaPlayer reports
            // it.
            long duration = SuraPlayer.mediaPlayer.getDuration();
            // Reject keys registered with another value type
            if (MediaMetadataCompat.METADATA_KEYS_TYPE.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)
                    && MediaMetadataCompat.METADATA_KEYS_TYPE.getOrDefault(MediaMetadataCompat.METADATA_KEY_DURATION, null).intValue() != MediaMetadataCompat.METADATA_TYPE_LONG) {
                throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
            }
            // Written straight into the builder's bundle after the same key-type check that
            // putLong performs, so the stored type stays the long type the key is registered with.
            metadataBuilder.mBundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, SuraPlayer.suraName);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getResources().getString(R.string.app_name));
            if (MediaMetadataCompat.METADATA_KEYS_TYPE.containsKey(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
                    && MediaMetadataCompat.METADATA_KEYS_TYPE.getOrDefault(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null).intValue() != MediaMetadataCompat.METADATA_TYPE_BITMAP) {
                throw new IllegalArgumentException("The android.media.metadata.ALBUM_ART key cannot be used to put a Bitmap");
            }
            // The bitmap is stored as a Parcelable under the album-art key after the matching type
            // check.
            metadataBuilder.mBundle.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon);

            // The metadata object is created around the builder's bundle itself rather than
            // through build().
            MediaMetadataCompat mediaMetadata = new MediaMetadataCompat(metadataBuilder.mBundle);
            mediaSession.mImpl.setMetadata(mediaMetadata);

            isPlaying();
            // Position is sampled once, before the state is chosen, and stamped below with the
            // current elapsed realtime so controllers can advance it from that moment.
            int currentPosition = SuraPlayer.mediaPlayer.getCurrentPosition();
            // pNotificationState 1 publishes PLAYING, 2 PAUSED, 3 a state read from the player
            // (PLAYING while it plays, else BUFFERING), and any other value BUFFERING.
            // startPlayback passes SuraPlayer.sourceType, which resolveSuraSource sets to 1 for a
            // downloaded file and 3 for a stream. A local file therefore publishes PLAYING, and a
            // stream takes case 3. onStartCommand also passes 3.
            switch (pNotificationState) {
                case 1:
                    currentState = PlaybackStateCompat.STATE_PLAYING;
                    break;
                case 2:
                    currentState = PlaybackStateCompat.STATE_PAUSED;
                    break;
                // Example: a stream started by startPlayback arrives here with 3; if the player
                // reports playing, PLAYING is published, and if it has not started yet, BUFFERING.
                case 3:
                    if (isPlaying()) {
                        currentState = PlaybackStateCompat.STATE_PLAYING;
                    } else currentState = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                default:
                    currentState = PlaybackStateCompat.STATE_BUFFERING;
            }

            // Besides the chosen state and position, the fields are a zero buffered position,
            // normal speed 1.0, the action mask 310, no error, no custom actions and no active
            // queue item; onAudioFocusChange and seekTo build their states with the same fixed
            // values.
            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat(currentState, currentPosition, 0, 1.0F, 310, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), -1, null);

            // The static copy is replaced before publishing so seekTo and other readers see the
            // same object the session holds.
            playbackState = playbackStateCompat;
            mediaSession.setPlaybackState(playbackStateCompat);
            // The session is activated on every call, after its metadata and state have been set.
            mediaSession.mImpl.setActive(true);
            // Registered session listeners are not supported here
            Iterator iterator = mediaSession.mActiveListeners.iterator();
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                throw null;
            }

            // Decoded afresh for the notification; below Android 8.1 it may be replaced by a
            // scaled copy.
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.juhni512);

            Intent notifyIntent = new Intent("com.calviza.abdullahjuhni.PREV");
            // On Android 12 and later every PendingIntent must declare its mutability, so this
            // branch uses FLAG_IMMUTABLE throughout, with request code 0 and the action string
            // keeping the intents apart.
            PendingIntent pPrevious = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

            // Sets the shared play/pause intent and icon, so the second notification action
            // reflects whether the player was playing at this moment.
            if (isPlaying()) {
                notifyIntent = new Intent("com.calviza.abdullahjuhni.PAUSE");
                pPlayPause = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
                playPauseIcon = R.drawable.ic_pause_notif;
            } else {
                notifyIntent = new Intent("com.calviza.abdullahjuhni.PLAY");
                pPlayPause = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
                playPauseIcon = R.drawable.ic_play_notif;
            }
            notifyIntent = new Intent("com.calviza.abdullahjuhni.NEXT");
            PendingIntent pNext = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

            notifyIntent = new Intent("com.calviza.abdullahjuhni.CLOSE");
            PendingIntent pClose = PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

            notifyIntent = new Intent("com.calviza.abdullahjuhni.CLOSE");
            PendingIntent.getBroadcast(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

            Random random = new Random();

            Intent intent = new Intent(this, SuraPlayer.class);
            if (SuraPlayer.loadedPosId == 0)
                SuraPlayer.loadedPosId = getSharedPreferences("currsu_pref", Context.MODE_PRIVATE).getInt("currsura", 0);

            intent.putExtra("suraposid", String.valueOf(SuraPlayer.loadedPosId));
            intent.putExtra("suraname", SuraPlayer.suraName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The random request code again makes each build's content intent a separate record,
            // so its current extras reach SuraPlayer when the notification is tapped.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "abdullahjuhni_NotifID");
            notificationBuilder.mNotification.icon = R.drawable.ic_play_notif;
            // The builder helper shortens an overlong title before storing it.
            notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(SuraPlayer.suraName);
            // The downscaling runs only below Android 8.1. For example, if the dimension resources
            // gave a 128 by 128 maximum and the icon is 512 by 512, the scale is min(128/512,
            // 128/512) = 0.25 and the bitmap becomes 128 by 128; an icon already within both
            // limits is used as decoded.
            if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                // Scale the large icon down to the maximum notification icon size
                Resources resources = notificationBuilder.mContext.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                    // Math.max(1, …) keeps the division defined for a zero-sized bitmap. Taking
                    // the smaller ratio preserves the aspect ratio: a 512 by 256 icon with a 128
                    // by 128 limit gets min(0.25, 0.5) = 0.25 and becomes 128 by 64.
                    double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                            (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                    largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale),
                            (int) Math.ceil(largeIcon.getHeight() * scale), true);
                }
            }
            notificationBuilder.mLargeIcon = largeIcon;
            notificationBuilder.mContentIntent = pendingIntent;
            // Only-alert-once lets this notification be re-posted on every play, pause or track
            // change without sounding or vibrating again.
            notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE);
            notificationBuilder.mShowWhen = false;
            // Actions are added in the order previous, play/pause, next, close, so their indices
            // are 0 to 3; the compact view below relies on that order.
            notificationBuilder.addAction(R.drawable.ic_previous_notif, "Previous", pPrevious);
            // The label stays "Play" in both states; only the icon and target intent change with
            // playback.
            notificationBuilder.addAction(playPauseIcon, "Play", pPlayPause);
            notificationBuilder.addAction(R.drawable.ic_next_notif, "Next", pNext);
            notificationBuilder.addAction(R.drawable.ic_close_notif, "Close", pClose);
            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            // The collapsed view shows indices 0, 1 and 2, so Close appears only in the expanded
            // notification.
            mediaStyle.mActionsToShowInCompact = new int[]{0, 1, 2};
            // The session token links this notification to mediaSession, so system media controls
            // read the session's metadata and state.
            mediaStyle.mToken = mediaSession.mImpl.getSessionToken();
            notificationBuilder.setStyle(mediaStyle);

            // Low priority matters for versions that read it; from Oreo on the channel's
            // importance decides how the notification is shown.
            notificationBuilder.mPriority = Notification.PRIORITY_LOW;
            mNotification = notificationBuilder.build();

            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // Media usage with a speech content type describes recited audio to the system for
            // focus and routing decisions.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            // On Oreo and later, focus is requested with an AudioFocusListener built around this
            // service. A new request is built and sent on every call, and the last one is kept to
            // give focus up again.
            CompatHelper.requestAudioFocusCompat(mAudioManager, focusRequest = CompatHelper.acceptDelayedFocusGain(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes))
                    .setOnAudioFocusChangeListener(new AudioFocusListener(this))
                    .build());

            // Android 12 restricts starting a foreground service while the app is in the
            // background, so that case only refreshes an already posted notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A process lifecycle in CREATED means no activity of the app is currently
                // started, which is the background case for this check.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                    if (mNotificationManager != null) {
                        StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();

                        // Every active notification with id 1 triggers a re-post of the new
                        // notification under id 1; if none is posted, nothing is shown at all.
                        for (StatusBarNotification notification : notifications) {
                            if (notification.getId() == 1) {
                                mNotificationManager.notify(1, mNotification);
                                Log.w("App", "Working in Background");
                            }
                        }
                        // Returning here skips startForeground entirely, so in the background an
                        // update never moves the service into the foreground.
                        return;
                    }
                }

                boolean isUpsideDownCake = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
                try {
                    // Android 14 (UPSIDE_DOWN_CAKE) and later also name the media playback type.
                    // Earlier releases use the same id 1 and the same notification.
                    if (isUpsideDownCake) {
                        startForeground(1, mNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else
                        startForeground(1, mNotification);
                    Log.w("App", "Working First Time");
                } catch (Exception e) {
                    // Any failure to enter the foreground, such as the platform refusing the
                    // start, is rethrown unchecked and ends the calling thread's work.
                    throw new RuntimeException(e);
                }
            } else startForeground(1, mNotification);
        }
    }

    /**
     * Fills suraList with 114 SuraItem objects in numbering order, so the item at index i carries
     * number i + 1. Each call creates a new list and drops the previous one, so repeated calls
     * never duplicate entries.
     */
    public static void initSuraList() {
        SuraItem sura1 = new SuraItem("الفاتحة", 1);
        SuraItem sura2 = new SuraItem("البقرة", 2);
        SuraItem sura3 = new SuraItem("آل عمران", 3);
        SuraItem sura4 = new SuraItem("النساء", 4);
        SuraItem sura5 = new SuraItem("المائدة", 5);
        SuraItem sura6 = new SuraItem("الأنعام", 6);
        SuraItem sura7 = new SuraItem("الأعراف", 7);
        SuraItem sura8 = new SuraItem("الأنفال", 8);
        SuraItem sura9 = new SuraItem("التوبة", 9);
        SuraItem sura10 = new SuraItem("يونس", 10);
        SuraItem sura11 = new SuraItem("هود", 11);
        SuraItem sura12 = new SuraItem("يوسف", 12);
        SuraItem sura13 = new SuraItem("الرعد", 13);
        SuraItem sura14 = new SuraItem("إبراهيم", 14);
        SuraItem sura15 = new SuraItem("الحجر", 15);
        SuraItem sura16 = new SuraItem("النحل", 16);
        SuraItem sura17 = new SuraItem("الإسراء", 17);
        SuraItem sura18 = new SuraItem("الكهف", 18);
        SuraItem sura19 = new SuraItem("مريم", 19);
        SuraItem sura20 = new SuraItem("طـه", 20);
        SuraItem sura21 = new SuraItem("الأنبياء", 21);
        SuraItem sura22 = new SuraItem("الحج", 22);
        SuraItem sura23 = new SuraItem("المؤمنون", 23);
        SuraItem sura24 = new SuraItem("النور", 24);
        SuraItem sura25 = new SuraItem("الفرقان", 25);
        SuraItem sura26 = new SuraItem("الشعراء", 26);
        SuraItem sura27 = new SuraItem("النمل", 27);
        SuraItem sura28 = new SuraItem("القصص", 28);
        SuraItem sura29 = new SuraItem("العنكبوت", 29);
        SuraItem sura30 = new SuraItem("الروم", 30);
        SuraItem sura31 = new SuraItem("لقمان", 31);
        SuraItem sura32 = new SuraItem("السجدة", 32);
        SuraItem sura33 = new SuraItem("الأحزاب", 33);
        SuraItem sura34 = new SuraItem("سبأ", 34);
        SuraItem sura35 = new SuraItem("فاطر", 35);
        SuraItem sura36 = new SuraItem("يس", 36);
        SuraItem sura37 = new SuraItem("الصافات", 37);
        SuraItem sura38 = new SuraItem("ص", 38);
        SuraItem sura39 = new SuraItem("الزمر", 39);
        SuraItem sura40 = new SuraItem("غافر", 40);
        SuraItem sura41 = new SuraItem("فصلت", 41);
        SuraItem sura42 = new SuraItem("الشورى", 42);
        SuraItem sura43 = new SuraItem("الزخرف", 43);
        SuraItem sura44 = new SuraItem("الدخان", 44);
        SuraItem sura45 = new SuraItem("الجاثية", 45);
        SuraItem sura46 = new SuraItem("الأحقاف", 46);
        SuraItem sura47 = new SuraItem("محمد", 47);
        SuraItem sura48 = new SuraItem("الفتح", 48);
        SuraItem sura49 = new SuraItem("الحجرات", 49);
        SuraItem sura50 = new SuraItem("ق", 50);
        SuraItem sura51 = new SuraItem("الذاريات", 51);
        SuraItem sura52 = new SuraItem("الطور", 52);
        SuraItem sura53 = new SuraItem("النجم", 53);
        SuraItem sura54 = new SuraItem("القمر", 54);
        SuraItem sura55 = new SuraItem("الرحمن", 55);
        SuraItem sura56 = new SuraItem("الواقعة", 56);
        SuraItem sura57 = new SuraItem("الحديد", 57);
        SuraItem sura58 = new SuraItem("المجادلة", 58);
        SuraItem sura59 = new SuraItem("الحشر", 59);
        SuraItem sura60 = new SuraItem("الممتحنة", 60);
        SuraItem sura61 = new SuraItem("الصف", 61);
        SuraItem sura62 = new SuraItem("الجمعة", 62);
        SuraItem sura63 = new SuraItem("المنافقون", 63);
        SuraItem sura64 = new SuraItem("التغابن", 64);
        SuraItem sura65 = new SuraItem("الطلاق", 65);
        SuraItem sura66 = new SuraItem("التحريم", 66);
        SuraItem sura67 = new SuraItem("الملك", 67);
        SuraItem sura68 = new SuraItem("القلم", 68);
        SuraItem sura69 = new SuraItem("الحاقة", 69);
        SuraItem sura70 = new SuraItem("المعارج", 70);
        SuraItem sura71 = new SuraItem("نوح", 71);
        SuraItem sura72 = new SuraItem("الجن", 72);
        SuraItem sura73 = new SuraItem("المزمل", 73);
        SuraItem sura74 = new SuraItem("المدثر", 74);
        SuraItem sura75 = new SuraItem("القيامة", 75);
        SuraItem sura76 = new SuraItem("الإنسان", 76);
        SuraItem sura77 = new SuraItem("المرسلات", 77);
        SuraItem sura78 = new SuraItem("النبأ", 78);
        SuraItem sura79 = new SuraItem("النازعات", 79);
        SuraItem sura80 = new SuraItem("عبس", 80);
        SuraItem sura81 = new SuraItem("التكوير", 81);
        SuraItem sura82 = new SuraItem("الإنفطار", 82);
        SuraItem sura83 = new SuraItem("المطففين", 83);
        SuraItem sura84 = new SuraItem("الإنشقاق", 84);
        SuraItem sura85 = new SuraItem("البروج", 85);
        SuraItem sura86 = new SuraItem("الطارق", 86);
        SuraItem sura87 = new SuraItem("الأعلى", 87);
        SuraItem sura88 = new SuraItem("الغاشية", 88);
        SuraItem sura89 = new SuraItem("الفجر", 89);
        SuraItem sura90 = new SuraItem("البلد", 90);
        SuraItem sura91 = new SuraItem("الشمس", 91);
        SuraItem sura92 = new SuraItem("الليل", 92);
        SuraItem sura93 = new SuraItem("الضحى", 93);
        SuraItem sura94 = new SuraItem("الشرح", 94);
        SuraItem sura95 = new SuraItem("التين", 95);
        SuraItem sura96 = new SuraItem("العلق", 96);
        SuraItem sura97 = new SuraItem("القدر", 97);
        SuraItem sura98 = new SuraItem("\u0627\u0644\u0628\u064a\u0651\u0650\u0646\u0629", 98);
        SuraItem sura99 = new SuraItem("الزلزلة", 99);
        SuraItem sura100 = new SuraItem("العاديات", 100);
        SuraItem sura101 = new SuraItem("القارعة", 101);
        SuraItem sura102 = new SuraItem("التكاثر", 102);
        SuraItem sura103 = new SuraItem("العصر", 103);
        SuraItem sura104 = new SuraItem("الهمزة", 104);
        SuraItem sura105 = new SuraItem("الفيل", 105);
        SuraItem sura106 = new SuraItem("قريش", 106);
        SuraItem sura107 = new SuraItem("الماعون", 107);
        SuraItem sura108 = new SuraItem("الكوثر", 108);
        SuraItem sura109 = new SuraItem("الكافرون", 109);
        SuraItem sura110 = new SuraItem("النصر", 110);
        SuraItem sura111 = new SuraItem("المسد", 111);
        SuraItem sura112 = new SuraItem("الإخلاص", 112);
        SuraItem sura113 = new SuraItem("الفلق", 113);
        SuraItem sura114 = new SuraItem("الناس", 114);

        // A fresh list is assigned before any add, so anyone holding the old list keeps the old
        // contents.
        suraList = new ArrayList();

        // Added in ascending number order; index 0 holds number 1 and index 113 holds number 114.
        suraList.add(sura1);
        suraList.add(sura2);
        suraList.add(sura3);
        suraList.add(sura4);
        suraList.add(sura5);
        suraList.add(sura6);
        suraList.add(sura7);
        suraList.add(sura8);
        suraList.add(sura9);
        suraList.add(sura10);
        suraList.add(sura11);
        suraList.add(sura12);
        suraList.add(sura13);
        suraList.add(sura14);
        suraList.add(sura15);
        suraList.add(sura16);
        suraList.add(sura17);
        suraList.add(sura18);
        suraList.add(sura19);
        suraList.add(sura20);
        suraList.add(sura21);
        suraList.add(sura22);
        suraList.add(sura23);
        suraList.add(sura24);
        suraList.add(sura25);
        suraList.add(sura26);
        suraList.add(sura27);
        suraList.add(sura28);
        suraList.add(sura29);
        suraList.add(sura30);
        suraList.add(sura31);
        suraList.add(sura32);
        suraList.add(sura33);
        suraList.add(sura34);
        suraList.add(sura35);
        suraList.add(sura36);
        suraList.add(sura37);
        suraList.add(sura38);
        suraList.add(sura39);
        suraList.add(sura40);
        suraList.add(sura41);
        suraList.add(sura42);
        suraList.add(sura43);
        suraList.add(sura44);
        suraList.add(sura45);
        suraList.add(sura46);
        suraList.add(sura47);
        suraList.add(sura48);
        suraList.add(sura49);
        suraList.add(sura50);
        suraList.add(sura51);
        suraList.add(sura52);
        suraList.add(sura53);
        suraList.add(sura54);
        suraList.add(sura55);
        suraList.add(sura56);
        suraList.add(sura57);
        suraList.add(sura58);
        suraList.add(sura59);
        suraList.add(sura60);
        suraList.add(sura61);
        suraList.add(sura62);
        suraList.add(sura63);
        suraList.add(sura64);
        suraList.add(sura65);
        suraList.add(sura66);
        suraList.add(sura67);
        suraList.add(sura68);
        suraList.add(sura69);
        suraList.add(sura70);
        suraList.add(sura71);
        suraList.add(sura72);
        suraList.add(sura73);
        suraList.add(sura74);
        suraList.add(sura75);
        suraList.add(sura76);
        suraList.add(sura77);
        suraList.add(sura78);
        suraList.add(sura79);
        suraList.add(sura80);
        suraList.add(sura81);
        suraList.add(sura82);
        suraList.add(sura83);
        suraList.add(sura84);
        suraList.add(sura85);
        suraList.add(sura86);
        suraList.add(sura87);
        suraList.add(sura88);
        suraList.add(sura89);
        suraList.add(sura90);
        suraList.add(sura91);
        suraList.add(sura92);
        suraList.add(sura93);
        suraList.add(sura94);
        suraList.add(sura95);
        suraList.add(sura96);
        suraList.add(sura97);
        suraList.add(sura98);
        suraList.add(sura99);
        suraList.add(sura100);
        suraList.add(sura101);
        suraList.add(sura102);
        suraList.add(sura103);
        suraList.add(sura104);
        suraList.add(sura105);
        suraList.add(sura106);
        suraList.add(sura107);
        suraList.add(sura108);
        suraList.add(sura109);
        suraList.add(sura110);
        suraList.add(sura111);
        suraList.add(sura112);
        suraList.add(sura113);
        suraList.add(sura114);
    }

    /**
     * Persists SuraPlayer.loadedPosId under the same preference file and key that
     * updateNotification reads when the loaded position is 0. apply writes to disk asynchronously,
     * and the in-memory value is visible to later reads at once.
     */
    public final void saveCurrentSura() {
        SharedPreferences sharedPref = getSharedPreferences(
                "currsu_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("currsura", SuraPlayer.loadedPosId);
        editor.apply();
    }

    /**
     * Set only when a focus loss pauses a playing player and cleared on the next focus gain, so it
     * marks pauses made by the focus logic rather than by the user. Being static, it is shared
     * across service instances.
     */
    public static boolean pausedByFocusLoss;

    /**
     * Every bind returns the same binder, which wraps this instance.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Prepares the two things later calls depend on: the broadcast receiver for notification
     * buttons and the static media session with its callback. Both must exist before
     * updateNotification runs on Oreo and later.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // The five app actions match those fired by the notification PendingIntents, and screen-on
        // is added so the receiver also hears the display turning on.
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.calviza.abdullahjuhni.PAUSE");
        actionFilter.addAction("com.calviza.abdullahjuhni.PLAY");
        actionFilter.addAction("com.calviza.abdullahjuhni.NEXT");
        actionFilter.addAction("com.calviza.abdullahjuhni.PREV");
        actionFilter.addAction("com.calviza.abdullahjuhni.CLOSE");
        actionFilter.addAction(Intent.ACTION_SCREEN_ON);

        // From Android 14, an app targeting it must state whether a runtime receiver for
        // non-system broadcasts is exported. The receiver is exported there, as the notification
        // buttons broadcast from outside the process.
        boolean isUpsideDownCake = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
        if (isUpsideDownCake) {
            registerReceiver(actionReceiver, actionFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter);
        }

        // Each service instance creates a new session and replaces the static one, which is
        // released first. seekTo and onAudioFocusChange use whichever session was created last.
        if (mediaSession != null) mediaSession.release();
        // Created from the application context so the session does not keep this service object
        // reachable through its context.
        mediaSession = new MediaSessionCompat(getApplicationContext());
        mediaSession.setCallback(new l_2(2, this));
    }

    /**
     * Tears down in a fixed order: pause playback if the player is playing, unregister the
     * receiver added in onCreate, then give audio focus up. The session is left alive and is
     * released by the next onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in a catch-all, so a null player or one in an invalid state is only logged
            // and teardown continues.
            if (SuraPlayer.mediaPlayer.isPlaying()) {
                SuraPlayer.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        // mAudioManager is set only by updateNotification. Before the first notification it is
        // null and the call is skipped. From Oreo on, only the request itself gives focus up.
        if (mAudioManager != null && focusRequest != null)
            mAudioManager.abandonAudioFocusRequest(focusRequest);
        else if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(this);
    }

    /**
     * Static entry point that plays whatever sourcePath the given service holds, so
     * resolveSuraSource must have been called on that service first. It resets the shared player,
     * loads the source, prepares and starts it, then republishes with SuraPlayer.sourceType.
     * Example: a downloaded file gives sourceType 1, so updateNotification publishes PLAYING; a
     * stream gives 3, which publishes PLAYING only if the player already reports playing.
     */
    public static void startPlayback(SuraPlayerService thisService) {
        try {
            // A playing player is stopped before reset; an idle or paused one is reset directly.
            // Both paths then load the same source.
            if (SuraPlayer.mediaPlayer.isPlaying()) {
                SuraPlayer.mediaPlayer.stop();
                SuraPlayer.mediaPlayer.reset();
                SuraPlayer.mediaPlayer.setDataSource(thisService.sourcePath);
                // prepare is synchronous, so for a stream URL the calling thread waits until the
                // player has enough data or fails.
                SuraPlayer.mediaPlayer.prepare();
            } else {
                SuraPlayer.mediaPlayer.reset();
                SuraPlayer.mediaPlayer.setDataSource(thisService.sourcePath);
                SuraPlayer.mediaPlayer.prepare();
            }

            SuraPlayer.mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // SuraPlayer.sourceType serves as the notification state argument: 1 for a local file and
        // 3 for a stream, as resolveSuraSource sets them.
        thisService.updateNotification(SuraPlayer.sourceType);
    }

    // Uses the downloaded file when present, otherwise streams from the sura URL
    public final void resolveSuraSource(int id) {

        // The id only chooses the zero-padded three-digit name of the stream fallback; the local
        // file name comes from SuraPlayer.suraName, which must already hold the chosen sura.
        // Example: id 7 with no downloaded file gives sura_url + "007.mp3" and sourceType 3. Ids
        // outside 1 to 114 match no case and leave sourcePath and sourceType unchanged.
        switch (id) {
            case 1:
                // dataDir, the filename resource and the sura name are joined without an added
                // separator, so any separator between the directory and the file must come from
                // the filename resource.
                File mushaf1 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                // The local path is stored first and replaced only if no file exists there, so on
                // a hit sourcePath stays the file path and sourceType is 1.
                sourcePath = mushaf1.getPath();
                if (mushaf1.exists()) SuraPlayer.sourceType = 1;
                else {
                    // The fallback is the URL resource followed by the padded number and ".mp3";
                    // case 10 yields "010.mp3" and case 100 yields "100.mp3".
                    sourcePath = getString(R.string.sura_url) + "001.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 2:
                File mushaf2 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf2.getPath();
                if (mushaf2.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "002.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 3:
                File mushaf3 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf3.getPath();
                if (mushaf3.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "003.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 4:
                File mushaf4 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf4.getPath();
                if (mushaf4.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "004.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 5:
                File mushaf5 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf5.getPath();
                if (mushaf5.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "005.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 6:
                File mushaf6 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf6.getPath();
                if (mushaf6.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "006.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 7:
                File mushaf7 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf7.getPath();
                if (mushaf7.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "007.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 8:
                File mushaf8 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf8.getPath();
                if (mushaf8.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "008.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 9:
                File mushaf9 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf9.getPath();
                if (mushaf9.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "009.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 10:
                File mushaf10 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf10.getPath();
                if (mushaf10.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "010.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 11:
                File mushaf11 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf11.getPath();
                if (mushaf11.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "011.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 12:
                File mushaf12 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf12.getPath();
                if (mushaf12.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "012.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 13:
                File mushaf13 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf13.getPath();
                if (mushaf13.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "013.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 14:
                File mushaf14 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf14.getPath();
                if (mushaf14.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "014.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 15:
                File mushaf15 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf15.getPath();
                if (mushaf15.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "015.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 16:
                File mushaf16 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf16.getPath();
                if (mushaf16.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "016.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 17:
                File mushaf17 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf17.getPath();
                if (mushaf17.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "017.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 18:
                File mushaf18 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf18.getPath();
                if (mushaf18.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "018.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 19:
                File mushaf19 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf19.getPath();
                if (mushaf19.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "019.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 20:
                File mushaf20 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf20.getPath();
                if (mushaf20.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "020.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 21:
                File mushaf21 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf21.getPath();
                if (mushaf21.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "021.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 22:
                File mushaf22 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf22.getPath();
                if (mushaf22.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "022.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 23:
                File mushaf23 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf23.getPath();
                if (mushaf23.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "023.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 24:
                File mushaf24 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf24.getPath();
                if (mushaf24.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "024.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 25:
                File mushaf25 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf25.getPath();
                if (mushaf25.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "025.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 26:
                File mushaf26 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf26.getPath();
                if (mushaf26.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "026.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 27:
                File mushaf27 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf27.getPath();
                if (mushaf27.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "027.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 28:
                File mushaf28 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf28.getPath();
                if (mushaf28.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "028.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 29:
                File mushaf29 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf29.getPath();
                if (mushaf29.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "029.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 30:
                File mushaf30 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf30.getPath();
                if (mushaf30.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "030.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 31:
                File mushaf31 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf31.getPath();
                if (mushaf31.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "031.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 32:
                File mushaf32 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf32.getPath();
                if (mushaf32.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "032.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 33:
                File mushaf33 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf33.getPath();
                if (mushaf33.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "033.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 34:
                File mushaf34 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf34.getPath();
                if (mushaf34.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "034.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 35:
                File mushaf35 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf35.getPath();
                if (mushaf35.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "035.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 36:
                File mushaf36 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf36.getPath();
                if (mushaf36.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "036.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 37:
                File mushaf37 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf37.getPath();
                if (mushaf37.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "037.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 38:
                File mushaf38 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf38.getPath();
                if (mushaf38.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "038.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 39:
                File mushaf39 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf39.getPath();
                if (mushaf39.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "039.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 40:
                File mushaf40 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf40.getPath();
                if (mushaf40.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "040.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 41:
                File mushaf41 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf41.getPath();
                if (mushaf41.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "041.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 42:
                File mushaf42 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf42.getPath();
                if (mushaf42.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "042.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 43:
                File mushaf43 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf43.getPath();
                if (mushaf43.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "043.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 44:
                File mushaf44 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf44.getPath();
                if (mushaf44.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "044.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 45:
                File mushaf45 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf45.getPath();
                if (mushaf45.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "045.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 46:
                File mushaf46 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf46.getPath();
                if (mushaf46.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "046.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 47:
                File mushaf47 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf47.getPath();
                if (mushaf47.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "047.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 48:
                File mushaf48 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf48.getPath();
                if (mushaf48.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "048.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 49:
                File mushaf49 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf49.getPath();
                if (mushaf49.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "049.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 50:
                File mushaf50 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf50.getPath();
                if (mushaf50.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "050.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 51:
                File mushaf51 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf51.getPath();
                if (mushaf51.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "051.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 52:
                File mushaf52 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf52.getPath();
                if (mushaf52.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "052.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 53:
                File mushaf53 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf53.getPath();
                if (mushaf53.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "053.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 54:
                File mushaf54 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf54.getPath();
                if (mushaf54.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "054.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 55:
                File mushaf55 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf55.getPath();
                if (mushaf55.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "055.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 56:
                File mushaf56 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf56.getPath();
                if (mushaf56.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "056.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 57:
                File mushaf57 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf57.getPath();
                if (mushaf57.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "057.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 58:
                File mushaf58 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf58.getPath();
                if (mushaf58.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "058.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 59:
                File mushaf59 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf59.getPath();
                if (mushaf59.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "059.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 60:
                File mushaf60 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf60.getPath();
                if (mushaf60.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "060.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 61:
                File mushaf61 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf61.getPath();
                if (mushaf61.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "061.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 62:
                File mushaf62 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf62.getPath();
                if (mushaf62.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "062.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 63:
                File mushaf63 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf63.getPath();
                if (mushaf63.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "063.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 64:
                File mushaf64 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf64.getPath();
                if (mushaf64.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "064.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 65:
                File mushaf65 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf65.getPath();
                if (mushaf65.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "065.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 66:
                File mushaf66 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf66.getPath();
                if (mushaf66.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "066.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 67:
                File mushaf67 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf67.getPath();
                if (mushaf67.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "067.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 68:
                File mushaf68 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf68.getPath();
                if (mushaf68.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "068.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 69:
                File mushaf69 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf69.getPath();
                if (mushaf69.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "069.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 70:
                File mushaf70 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf70.getPath();
                if (mushaf70.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "070.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 71:
                File mushaf71 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf71.getPath();
                if (mushaf71.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "071.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 72:
                File mushaf72 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf72.getPath();
                if (mushaf72.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "072.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 73:
                File mushaf73 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf73.getPath();
                if (mushaf73.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "073.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 74:
                File mushaf74 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf74.getPath();
                if (mushaf74.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "074.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 75:
                File mushaf75 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf75.getPath();
                if (mushaf75.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "075.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 76:
                File mushaf76 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf76.getPath();
                if (mushaf76.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "076.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 77:
                File mushaf77 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf77.getPath();
                if (mushaf77.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "077.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 78:
                File mushaf78 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf78.getPath();
                if (mushaf78.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "078.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 79:
                File mushaf79 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf79.getPath();
                if (mushaf79.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "079.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 80:
                File mushaf80 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf80.getPath();
                if (mushaf80.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "080.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 81:
                File mushaf81 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf81.getPath();
                if (mushaf81.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "081.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 82:
                File mushaf82 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf82.getPath();
                if (mushaf82.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "082.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 83:
                File mushaf83 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf83.getPath();
                if (mushaf83.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "083.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 84:
                File mushaf84 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf84.getPath();
                if (mushaf84.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "084.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 85:
                File mushaf85 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf85.getPath();
                if (mushaf85.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "085.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 86:
                File mushaf86 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf86.getPath();
                if (mushaf86.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "086.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 87:
                File mushaf87 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf87.getPath();
                if (mushaf87.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "087.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 88:
                File mushaf88 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf88.getPath();
                if (mushaf88.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "088.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 89:
                File mushaf89 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf89.getPath();
                if (mushaf89.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "089.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 90:
                File mushaf90 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf90.getPath();
                if (mushaf90.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "090.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 91:
                File mushaf91 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf91.getPath();
                if (mushaf91.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "091.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 92:
                File mushaf92 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf92.getPath();
                if (mushaf92.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "092.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 93:
                File mushaf93 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf93.getPath();
                if (mushaf93.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "093.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 94:
                File mushaf94 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf94.getPath();
                if (mushaf94.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "094.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 95:
                File mushaf95 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf95.getPath();
                if (mushaf95.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "095.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 96:
                File mushaf96 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf96.getPath();
                if (mushaf96.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "096.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 97:
                File mushaf97 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf97.getPath();
                if (mushaf97.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "097.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 98:
                File mushaf98 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf98.getPath();
                if (mushaf98.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "098.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 99:
                File mushaf99 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf99.getPath();
                if (mushaf99.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "099.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 100:
                File mushaf100 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf100.getPath();
                if (mushaf100.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "100.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 101:
                File mushaf101 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf101.getPath();
                if (mushaf101.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "101.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 102:
                File mushaf102 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf102.getPath();
                if (mushaf102.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "102.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 103:
                File mushaf103 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf103.getPath();
                if (mushaf103.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "103.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 104:
                File mushaf104 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf104.getPath();
                if (mushaf104.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "104.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 105:
                File mushaf105 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf105.getPath();
                if (mushaf105.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "105.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 106:
                File mushaf106 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf106.getPath();
                if (mushaf106.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "106.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 107:
                File mushaf107 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf107.getPath();
                if (mushaf107.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "107.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 108:
                File mushaf108 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf108.getPath();
                if (mushaf108.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "108.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 109:
                File mushaf109 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf109.getPath();
                if (mushaf109.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "109.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 110:
                File mushaf110 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf110.getPath();
                if (mushaf110.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "110.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 111:
                File mushaf111 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf111.getPath();
                if (mushaf111.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "111.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 112:
                File mushaf112 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf112.getPath();
                if (mushaf112.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "112.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 113:
                File mushaf113 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf113.getPath();
                if (mushaf113.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "113.mp3";
                    SuraPlayer.sourceType = 3;
                }
                break;
            case 114:
                File mushaf114 = new File(getApplicationInfo().dataDir + getString(R.string.filename) + SuraPlayer.suraName + ".mp3");
                sourcePath = mushaf114.getPath();
                if (mushaf114.exists()) SuraPlayer.sourceType = 1;
                else {
                    sourcePath = getString(R.string.sura_url) + "114.mp3";
                    SuraPlayer.sourceType = 3;
                }
                // Each case ends with break, so exactly one sura is resolved per call.
                break;
        }
    }

    /**
     * Only on Android 12 and later does a start command rebuild the notification, with state 3 so
     * the published state is read from the player; this requires SuraPlayer.mediaPlayer to be
     * non-null. START_REDELIVER_INTENT asks the system to restart the service and redeliver the
     * last intent if the process is killed.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            updateNotification(3);
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Acts only when the player is playing, so a second pause call does nothing. It then publishes
     * PAUSED through updateNotification with 2 and broadcasts UPDATE_SURA_UI so the screen can
     * refresh. Any exception, including a null player, is only logged.
     */
    public final void pausePlayback() {
        try {
            if (SuraPlayer.mediaPlayer.isPlaying()) {
                SuraPlayer.mediaPlayer.pause();
                updateNotification(2);
                // UI screens listening for this action refresh after the player and notification
                // have already changed.
                Intent refreshUI = new Intent("com.calviza.abdullahjuhni.UPDATE_SURA_UI");
                sendBroadcast(refreshUI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the player whenever it is non-null, without checking whether it is already playing,
     * then publishes PLAYING with 1 and broadcasts the UI refresh. Failures thrown here are logged
     * and leave the notification as it was.
     */
    public final void resumePlayback() {
        try {
            if (SuraPlayer.mediaPlayer != null) {
                SuraPlayer.mediaPlayer.start();
                updateNotification(1);
                Intent refreshUI = new Intent("com.calviza.abdullahjuhni.UPDATE_SURA_UI");
                sendBroadcast(refreshUI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Losses have values at or below zero (permanent, transient and duck) and gains are positive.
     * A loss while playing pauses and publishes PAUSED; a later gain resumes only if that pause
     * came from here, so user pauses survive focus changes. Only the session state changes; the
     * notification is not rebuilt.
     */
    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange <= 0) {
            //focus loss
            if (isPlaying()) {
                // The flag is set before pausing, so the next focus gain knows this pause is its
                // own to undo.
                pausedByFocusLoss = true;
                // A ducking loss also takes this path, so the player pauses rather than lowering
                // its volume.
                playbackState = new PlaybackStateCompat(PlaybackStateCompat.STATE_PAUSED, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), -1, null);
                mediaSession.setPlaybackState(playbackState);
                SuraPlayer.mediaPlayer.pause();
            }
        } else if (pausedByFocusLoss) { //focus gain
            // Clearing the flag first means a repeated gain does not restart playback a second
            // time.
            pausedByFocusLoss = false;
            playbackState = new PlaybackStateCompat(PlaybackStateCompat.STATE_PLAYING, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), -1, null);
            mediaSession.setPlaybackState(playbackState);
            // Resumes from the position the focus-loss pause left, which is also the position just
            // published.
            SuraPlayer.mediaPlayer.start();
        }
    }

    /**
     * Null-safe, so callers may use it before the player exists; a null player counts as not
     * playing.
     */
    public static boolean isPlaying() {
        return SuraPlayer.mediaPlayer != null && SuraPlayer.mediaPlayer.isPlaying();
    }

    /**
     * Static seek on the shared player, followed by a fresh session state; it needs both
     * SuraPlayer.mediaPlayer and mediaSession to be non-null. The notification itself is not
     * rebuilt.
     */
    public static void seekTo(int seekTo) {
        SuraPlayer.mediaPlayer.seekTo(seekTo);
        int planeState;
        // A stream always publishes BUFFERING after a seek. A local file publishes PLAYING if the
        // player is playing and PAUSED otherwise. The & evaluates both sides, so isPlaying runs
        // even when the type does not match. Example: sourceType 1 with a paused player gives
        // PAUSED; sourceType 3 gives BUFFERING whether playing or not.
        if (SuraPlayer.sourceType == 3)
            planeState = PlaybackStateCompat.STATE_BUFFERING;
        else if (isPlaying() & SuraPlayer.sourceType == 1)
            planeState = PlaybackStateCompat.STATE_PLAYING;
        else planeState = PlaybackStateCompat.STATE_PAUSED;

        // Position is read back from the player after the seek rather than taken from the
        // argument, so the published value is what the player reports.
        PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat(planeState, SuraPlayer.mediaPlayer.getCurrentPosition(), 0, 1.0F, 310, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), -1, null);
        playbackState = playbackStateCompat;

        mediaSession.setPlaybackState(playbackStateCompat);
    }
}

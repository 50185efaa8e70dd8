package a0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Replacement for the core library's helpers: an audio focus request builder and runtime
 * receiver registration with the export flag that Android 14 asks for (callers use these from
 * API 34 on).
 */
public final class m_2 {
    private m_2() {
    }

    /** A platform focus request builder asking for full focus (AUDIOFOCUS_GAIN). */
    public static AudioFocusRequest.Builder i() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Registers a receiver for the app's own broadcasts (the player screen's UPDATE_SURA_UI), not
     * visible to other apps.
     */
    public static Intent v(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers a receiver for broadcasts fired from outside the app's process (the service's
     * notification buttons, pressed in the system UI), exported.
     */
    public static Intent w(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}

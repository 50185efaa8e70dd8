/*
 * Turns media-session transport callbacks into actions on a SuraPlayerService. Play, pause,
 * previous and next each broadcast an intent carrying only their own action, and a seek calls the
 * static seekTo with the position.
 */
package android.support.v4.media.session;

import android.content.Intent;

import com.calviza.abdullahjuhni.SuraPlayerService;

/**
 * Session callback whose actions work only for kind 2 and forward to the service. Every other
 * kind ignores them.
 */
public final class l_2 extends MediaSessionCompat.Callback {
    public final int kind;
    /**
     * For kind 2 this is cast to SuraPlayerService, so any other object there throws
     * ClassCastException on the first action.
     */
    public final Object service;



    public l_2(int kind, Object service) {
        this.kind = kind;
        this.service = service;
    }


    @Override
    public final void onStop() {
        // Stop is ignored for every kind, kind 2 included.
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        switch (kind) {
            case 2:
                // No extras are attached, so receivers get only the action.
                Intent intent2 = new Intent("com.calviza.abdullahjuhni.PAUSE");
                ((SuraPlayerService) service).sendBroadcast(intent2);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onPlay() {
        switch (kind) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.PLAY");
                ((SuraPlayerService) service).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSkipToPrevious() {
        switch (kind) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.PREV");
                ((SuraPlayerService) service).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSkipToNext() {
        switch (kind) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.NEXT");
                ((SuraPlayerService) service).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSeekTo(long position) {
        switch (kind) {
            case 2:
                ((SuraPlayerService) service).getClass();
                // seekTo is static, so the service instance is not used here; positions above
                // Integer.MAX_VALUE wrap on the int cast, so 3,000,000,000 becomes -1,294,967,296.
                SuraPlayerService.seekTo((int) position);
                break;

            default:
                break;
        }
    }
}

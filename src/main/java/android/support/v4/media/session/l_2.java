package android.support.v4.media.session;

import android.content.Intent;

import com.calviza.abdullahjuhni.SuraPlayerService;

/**
 * Session callback whose actions work only for kind 2 and forward to the service f. Every other
 * kind ignores them.
 */
public final class l_2 extends o_2 {
    public final int e;
    public final Object f;



    public l_2(int kind, Object service) {
        super(0);
        this.e = kind;
        this.f = service;
    }


    @Override
    public final void g() {
        // Ignores every kind.
        switch (e) {
            default:
                break;
        }
    }

    @Override
    public final void i() {
        switch (e) {
            case 2:
                Intent intent2 = new Intent("com.calviza.abdullahjuhni.PAUSE");
                ((SuraPlayerService) f).sendBroadcast(intent2);
                break;

            default:
                break;
        }
    }

    @Override
    public final void j() {
        switch (e) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.PLAY");
                ((SuraPlayerService) f).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void m() {
        switch (e) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.PREV");
                ((SuraPlayerService) f).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void l() {
        switch (e) {
            case 2:
                Intent intent = new Intent("com.calviza.abdullahjuhni.NEXT");
                ((SuraPlayerService) f).sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void k(long position) {
        switch (e) {
            case 2:
                ((SuraPlayerService) f).getClass();
                // The position is narrowed to int, so values above Integer.MAX_VALUE wrap.
                SuraPlayerService.seekTo((int) position);
                break;

            default:
                break;
        }
    }
}

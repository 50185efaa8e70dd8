/*
 * A Binder that holds a SuraPlayerService reference, which a bound client can read from its
 * service field.
 */
package app.quran.ui;

import android.os.Binder;

import com.calviza.abdullahjuhni.SuraPlayerService;

public final class SuraPlayerServiceBinder extends Binder {
    public final SuraPlayerService service;

    public SuraPlayerServiceBinder(SuraPlayerService sps) {
        this.service = sps;
    }
}

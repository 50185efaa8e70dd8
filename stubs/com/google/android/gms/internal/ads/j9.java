package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Play services binder proxy base: the remote binder {@code k} and the interface
 * descriptor {@code l} written as the interface token.
 */
public class j9 implements IInterface {
    public final IBinder k;
    public final String l;

    public j9(IBinder remote, String descriptor) {
        this.k = remote;
        this.l = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return k;
    }
}

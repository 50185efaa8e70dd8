package client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.j9;

/**
 * Stand-in for the Play services service proxy: a {@link j9} binder proxy.
 */
public class ServiceProxy extends j9 {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

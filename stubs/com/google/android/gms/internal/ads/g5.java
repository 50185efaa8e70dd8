package com.google.android.gms.internal.ads;

import api.RequestCallback;

/**
 * Stand-in for the Play services remote call: runs against a client and a task result holder.
 */
public interface g5 {
    void g(RequestCallback client, Object resultHolder);
}

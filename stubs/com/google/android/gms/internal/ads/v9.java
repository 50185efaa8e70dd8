package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the ad SDK's player state that m_2 kind 3 updates: listeners {@code d}, pending
 * counters {@code k} and {@code j}, repeat mode {@code i}, prepared flag {@code g}, parameters
 * {@code n}, playback info {@code o} and the values {@code l}, {@code m} from a batched update.
 */
public class v9 {
    public final CopyOnWriteArraySet<t9> d = new CopyOnWriteArraySet<>();
    public int k;
    public int j;
    public int i;
    public boolean g;
    public da n = new da(1f, 1f);
    public x9 o;
    public int l;
    public int m;
}

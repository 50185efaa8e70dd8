package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/**
 * Stand-in for the ad SDK's codec input request: buffer index {@code a}, size {@code b}, crypto
 * info {@code c}, presentation time {@code d} (us) and flags {@code e}. Pooled in {@code ul1.g}.
 */
public class tl1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}

package com.google.ads.mediation.facebook;

import mediation.NativeListener;

/**
 * Stand-in for the Facebook mediation adapter: holds the native listener, if any.
 */
public class FacebookAdapter {
    public NativeListener mNativeListener;
}

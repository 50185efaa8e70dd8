package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * Stand-in for the ad SDK's telephony callback (API 31+): on display info it reports 10 (5G NSA)
 * when the network is overridden as NR NSA or NR advanced, else 5 (4G), to the observer.
 */
public class pg0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final xh0 observer;

    public pg0(xh0 observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nrNsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        xh0.e(nrNsa ? 10 : 5, observer);
    }
}

/*
 * Reacts to full-screen ad events for a target chosen by kind: 0 is an AppOpenManager, 1 an
 * AdLoadCallback, 2 a SuraPlayer. Kind 0 sets the static isShowingAd flag while shown, then clears
 * it and loads the next ad on dismissal. Kind 2 drops the player's interstitial and opens
 * MainActivity. Kind 1 logs when shown and drops the interstitial when it fails to show.
 */
package app.quran.ui;

import android.content.Intent;
import android.util.Log;

import ads.FullScreenCallback;

import com.calviza.abdullahjuhni.AppOpenManager;
import com.calviza.abdullahjuhni.MainActivity;
import com.calviza.abdullahjuhni.SuraPlayer;

public final class FullScreenAdCallback extends FullScreenCallback {
    public final Object target;
    public final int kind;

    public FullScreenAdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdDismissed() {
        switch (kind) {
            case 0: {
                AppOpenManager mgr = (AppOpenManager) target;
                // The shown ad is dropped before loadAd, so a fresh one replaces it.
                mgr.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                mgr.loadAd();
                break;
            }
            case 2: {
                SuraPlayer p = (SuraPlayer) target;
                p.interstitialAd = null;
                p.startActivity(new Intent(p, MainActivity.class));
                Log.d("TAG", "The ad was dismissed.");
                break;
            }
        }
    }

    @Override
    public void onAdShown() {
        switch (kind) {
            case 0:
                AppOpenManager.isShowingAd = true;
                break;
            case 1:
                Log.d("TAG", "The ad was shown.");
                break;
        }
    }

    @Override
    public void onAdFailedToShow() {
        if (kind == 1) {
            ((AdLoadCallback) target).player.interstitialAd = null;
            Log.d("TAG", "The ad failed to show.");
        }
    }
}

/*
 * Receives the result of an interstitial ad load for a SuraPlayer. On success it stores the ad in
 * the player's interstitialAd field and attaches a full-screen content callback to it. On failure
 * it logs the error and clears that field, so the player holds no ad.
 */
package app.quran.ui;

import android.util.Log;

import com.calviza.abdullahjuhni.SuraPlayer;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdLoadCallback extends adload.LoadCallback {
    public final SuraPlayer player;

    public AdLoadCallback(SuraPlayer suraPlayer) {
        this.player = suraPlayer;
    }

    public final void onAdFailedToLoad(aderror.LoadError loadAdError) {
        Log.i("ContentValues", loadAdError.b);
        this.player.interstitialAd = null;
    }

    public final void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        SuraPlayer suraPlayer = this.player;
        suraPlayer.interstitialAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        // The callback gets this object, so it can reach the same player and its interstitialAd
        // field once the ad is shown or dismissed.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(1, this));
    }
}

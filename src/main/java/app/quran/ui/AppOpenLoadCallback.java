/*
 * Takes the result of an app-open ad load. On success it gives the ad and its load time to the
 * shared AppOpenManager. A failed load changes nothing, so the manager keeps whatever ad and time
 * it already had.
 */
package app.quran.ui;

import adload.LoadCallback;
import aderror.LoadError;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calviza.abdullahjuhni.AppOpenManager;

import java.util.Date;

public final class AppOpenLoadCallback extends LoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdLoaded(Object ad) {
        AppOpenAd casted = (AppOpenAd) ad;
        manager.appOpenAd = casted;
        // Stored in milliseconds since the epoch, as Date.getTime returns it.
        manager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadError adError) {
    }
}

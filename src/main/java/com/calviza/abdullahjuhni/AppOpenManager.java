/*
 * Loads and shows an app-open ad tied to the process lifecycle. The constructor registers the
 * instance for every activity's lifecycle callbacks, which track the activity to show the ad in,
 * and as an observer of the process lifecycle. When the process comes to the foreground, onStart
 * shows a held ad under four hours old unless one is already on screen, and otherwise requests a
 * new one. onPause also requests one, but only on the first pause recorded in preferences.
 * Requests are made only when the stored consent flag is true.
 */
package com.calviza.abdullahjuhni;

import ads.AdLoadRequest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.j_2;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.quran.ui.AppOpenLoadCallback;
import app.quran.ui.FullScreenAdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  public AppOpenAd appOpenAd = null;

  public AppOpenLoadCallback loadCallback;
  public final MyApplication myApplication;
  public long loadTime = 0;
  public Activity currentActivity;
  public static boolean isShowingAd = false;

  public AppOpenManager(MyApplication myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }


  /**
   * Returns early while a fresh ad is held, so calls from both lifecycle hooks never replace it;
   * each request gets a new callback object, kept in loadCallback.
   */
  public final void loadAd() {
    // a loaded ad stays usable for four hours
    if (appOpenAd != null
            && (new Date().getTime() - this.loadTime) < 14400000L) {
      return;
    }
    loadCallback =
            new AppOpenLoadCallback(this);

    Context context = myApplication;
    SharedPreferences prefs = context.getSharedPreferences(
            "convalue", 0);


    Boolean consvalue = prefs.getBoolean("consvalue",
            false);
    // With the flag missing or false, no request is made and appOpenAd keeps its current value.
    if (consvalue)
    {
      j_2 requestBuilder = new j_2(13);
      AppOpenAd.load(context,
              "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
              new AdLoadRequest(requestBuilder), loadCallback);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    try {
      SharedPreferences sharedPreferences = myApplication.getSharedPreferences(
              "RunOnce", 0);

      // The flag defaults to true, so the first pause writes false and goes on to loadAd; every
      // later pause returns early.
      boolean b = sharedPreferences.getBoolean("RunOnce", true);
      if (!b) {
        Log.w("RunOnce2",
                "Run Once with value: " + sharedPreferences.getBoolean("RunOnce", true));
        return;


      } else {
        Log.w("RunOnce",
                "Run Once with value: " + sharedPreferences.getBoolean("RunOnce", true));
        sharedPreferences.edit().putBoolean("RunOnce", false).apply();
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    loadAd();
    Log.d("AppOpenManager", "onPause");


  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Same 14400000 ms limit as loadAd; in the failing cases loadAd still does nothing while a
    // fresh ad is held, for example while isShowingAd is true.
    if (isShowingAd || appOpenAd == null
            || (new Date().getTime() - this.loadTime) >= 14400000L) {
      Log.d("AppOpenManager", "Can not show ad.");
      loadAd();
    } else {
      Log.d("AppOpenManager", "Will show ad.");
      FullScreenAdCallback appOpenAdCallback = new FullScreenAdCallback(0, AppOpenManager.this);
      appOpenAd.setFullScreenContentCallback(appOpenAdCallback);
      appOpenAd.show(currentActivity);

    }
    Log.d("AppOpenManager", "onStart");
  }

  @Override
  public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityPaused(Activity activity) {
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, even if another activity is still started.
    currentActivity = null;
  }
}

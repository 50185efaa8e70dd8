/*
 * Sets up SDKs and ads for the process and starts the app-open ad manager.
 */
package com.calviza.abdullahjuhni;

import android.app.Application;
import android.content.Context;

import app.quran.ui.NoOpConsentListener;

import adsetup.AdsInitializer;

import sdk.SdkInitializer;

public class MyApplication extends Application {
  public final void initBaseContext(Context base) {
    super.attachBaseContext(base);

    SdkInitializer.init(MyApplication.this);
  }

  @Override
  public final void attachBaseContext(Context base) {
    // SdkInitializer.init runs twice per attach: inside initBaseContext after the base is set,
    // then here.
    initBaseContext(base);
    SdkInitializer.init(this);
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    AdsInitializer.initialize(this, new NoOpConsentListener());
    // Kept alive by the registrations its constructor makes.
    new AppOpenManager(this);
  }
}

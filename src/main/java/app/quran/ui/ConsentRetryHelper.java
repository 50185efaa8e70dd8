package app.quran.ui;

import com.calviza.abdullahjuhni.MainActivity;

public final class ConsentRetryHelper {
    public final ConsentHandler handler;

    public ConsentRetryHelper(ConsentHandler h) {
        this.handler = h;
    }

    /**
     * Status 3 saves consent as true and loads the banner. The form is requested again in every
     * case.
     */
    public void retryConsent() {
        ConsentHandler ch = this.handler;
        MainActivity ma = ch.activity;
        int consentState = ma.appComponent.getStatus();
        if (consentState == 3) {
            ma.consentValue = true;
            ma.saveConsent();
            ma.loadBannerAd();
        }
        ma.showConsentForm();
    }
}

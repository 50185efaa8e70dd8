/*
 * Retries the consent flow for ConsentHandler's activity, both when the form is dismissed and when
 * showing it fails. A status of 3 first saves consent as true and loads the banner ad.
 */
package app.quran.ui;

import com.calviza.abdullahjuhni.MainActivity;

import consent.OnFormDismissedListener;

public final class ConsentRetryHelper implements OnFormDismissedListener {
    public final ConsentHandler handler;

    public ConsentRetryHelper(ConsentHandler h) {
        this.handler = h;
    }

    @Override
    public void onConsentFormDismissed() {
        retryConsent();
    }

    public void retryConsent() {
        ConsentHandler ch = this.handler;
        MainActivity ma = ch.activity;
        int consentState = ma.consentInformation.getStatus();
        if (consentState == 3) {
            ma.consentValue = true;
            ma.saveConsent();
            ma.loadBannerAd();
        }
        // The form is requested again in every case, including after status 3.
        ma.showConsentForm();
    }
}

package workers;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.ConsentError;
import consent.ConsentInfo;
import consent.FormData;
import consent.MainThread;
import consent.OnFormLoadFailedListener;
import consent.OnUpdateSuccessListener;
import privacy.ConsentParams;
import tasks.ConsentRequester;

/**
 * Stand-in for the consent SDK's consent-info update: sets status 2 (required) unless
 * consent was obtained, caches the form page, and reports the result on the main looper.
 */
public final class ConsentUpdateTask implements Runnable {
    private final ConsentRequester requester;
    private final OnUpdateSuccessListener success;
    private final OnFormLoadFailedListener failure;

    public ConsentUpdateTask(ConsentRequester requester, Activity activity, ConsentParams params,
            OnUpdateSuccessListener success, OnFormLoadFailedListener failure) {
        this.requester = requester;
        this.success = success;
        this.failure = failure;
    }

    /**
     * Unlike the consent SDK, which asks a server, this works from local preferences alone and
     * ignores the activity and params.
     */
    @Override
    public void run() {
        SharedPreferences prefs = requester.preferences;
        boolean stored = prefs.getInt(ConsentInfo.STATUS, 0) == ConsentInfo.OBTAINED
                || prefs.edit().putInt(ConsentInfo.STATUS, ConsentInfo.REQUIRED).commit();
        if (!stored) {
            MainThread.handler.post(() -> failure.onConsentFormLoadFailed(
                    new ConsentError(1, "The consent status could not be stored.").toFormError()));
            return;
        }
        requester.formLoader.cachedForm.set(FormData.page());
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}

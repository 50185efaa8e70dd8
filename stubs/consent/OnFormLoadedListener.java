package consent;

import consentform.ConsentDialogForm;

/** Stand-in for the consent SDK's form-loaded listener (PLAN 5). */
public interface OnFormLoadedListener {
    void onConsentFormLoaded(ConsentDialogForm form);
}

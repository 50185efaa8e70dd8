package consent;

import consentform.ConsentDialogForm;

/** Stand-in for the consent SDK's form-loaded listener. */
public interface OnFormLoadedListener {
    void onConsentFormLoaded(ConsentDialogForm form);
}

package consent;

import alert.DialogBuilder;

/**
 * Stand-in for the consent SDK's failure listener: told when the consent info update or
 * the form load fails; the error comes from {@link ConsentError#toFormError()}.
 */
public interface OnFormLoadFailedListener {
    void onConsentFormLoadFailed(DialogBuilder error);
}

package consent;

/** Stand-in for the consent SDK's dismiss listener: told when the shown form was dismissed. */
public interface OnFormDismissedListener {
    void onConsentFormDismissed();
}

package consent;

/** Stand-in for the consent SDK's dismiss listener (PLAN 5): told when the shown form was dismissed. */
public interface OnFormDismissedListener {
    void onConsentFormDismissed();
}

package consent;

/** Stand-in for the consent SDK's update-success listener: told when the consent info update succeeded. */
public interface OnUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}

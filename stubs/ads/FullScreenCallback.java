package ads;

/**
 * Stand-in for the ad SDK's full-screen content callback. The stand-in ads call
 * onAdShown when shown, onAdDismissed when they close, and onAdFailedToShow when shown twice.
 */
public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdShown() {
    }

    public void onAdFailedToShow() {
    }
}

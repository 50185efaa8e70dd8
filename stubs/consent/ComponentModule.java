package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's component module: holds the activity the form is shown
 * on and the web view of the form built last (a host or test reports its page loads there).
 */
public final class ComponentModule {
    public Activity activity;
    public FormWebView formView;
}

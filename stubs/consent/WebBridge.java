package consent;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's JavaScript bridge, named "consent" in the page. A
 * choice sets status 3 (obtained) and dismisses the form, on the main looper.
 */
public final class WebBridge {
    private final ConsentDialogForm form;
    private final SharedPreferences prefs;

    public WebBridge(ConsentDialogForm form, SharedPreferences prefs) {
        this.form = form;
        this.prefs = prefs;
    }

    @JavascriptInterface
    public void choose() {
        MainThread.handler.post(() -> {
            prefs.edit().putInt(ConsentInfo.STATUS, ConsentInfo.OBTAINED).commit();
            form.dismiss();
        });
    }
}

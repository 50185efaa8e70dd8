package consent;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Stand-in for the consent SDK's form web view: a WebView with the page's bridge under
 * the name "consent". It is recorded as the module's form view, where its host reports page loads.
 */
public final class FormWebView extends WebView {
    public final FormPageData pageData;

    public FormWebView(WebBridge bridge, Handler handler, FormPageData pageData) {
        super(pageData.context);
        this.pageData = pageData;
        addJavascriptInterface(bridge, "consent");
        pageData.module.formView = this;
    }

    /** Dispatches a DOM event with the given name and detail in the page. */
    public void dispatchEvent(String name, String detail) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name)
                + ", {detail: " + JSONObject.quote(detail) + "}));", null);
    }
}

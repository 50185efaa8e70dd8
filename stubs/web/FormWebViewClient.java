package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import consent.FormWebView;

/** Stand-in for the consent SDK's web view client: a finished page loads the form. */
public final class FormWebViewClient extends WebViewClient {
    private final FormWebView webView;

    public FormWebViewClient(FormWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.pageData.onPageFinished(webView);
    }
}

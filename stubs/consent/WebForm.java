package consent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's web form loader: reports once, either the loaded form
 * when its page finished or a timeout failure.
 */
public final class WebForm {
    public final FormData formData;
    public final FormBridgeFactory bridgeFactory;
    public final AtomicReference<FormCallbacks> callbacks = new AtomicReference<>();
    public FormWebView webView;
    private final AtomicBoolean reported = new AtomicBoolean();

    public WebForm(FormData formData, FormBridgeFactory bridgeFactory) {
        this.formData = formData;
        this.bridgeFactory = bridgeFactory;
    }

    public void onPageFinished(ConsentDialogForm form) {
        if (reported.compareAndSet(false, true)) {
            callbacks.get().loaded.onConsentFormLoaded(form);
        }
    }

    public void onTimeout() {
        if (reported.compareAndSet(false, true)) {
            callbacks.get().failed.onConsentFormLoadFailed(
                    new ConsentError(4, "Web view timed out.").toFormError());
        }
    }
}

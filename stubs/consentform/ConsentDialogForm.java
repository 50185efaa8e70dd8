package consentform;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consent.ComponentModule;
import consent.FormWebView;
import consent.OnFormDismissedListener;

/**
 * Stand-in for the consent SDK's loaded consent form: what the caller shows in a dialog.
 * {@link #dismiss()} closes the dialog and tells the dismiss listener.
 */
public final class ConsentDialogForm {
    public final Application application;
    public final AtomicBoolean showCalled = new AtomicBoolean();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final AtomicReference<OnFormDismissedListener> dismissListener = new AtomicReference<>();
    public ComponentModule activityHolder;
    public FormWebView formView;
    public Dialog dialog;

    public ConsentDialogForm(Application application) {
        this.application = application;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        FormLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        OnFormDismissedListener listener = dismissListener.getAndSet(null);
        if (listener != null) {
            listener.onConsentFormDismissed();
        }
    }
}

package consent;

import android.content.SharedPreferences;

import consentform.ConsentDialogForm;

/** Stand-in for the consent SDK's bridge factory: makes the page's bridge for the form. */
public final class FormBridgeFactory {
    public final FormDataProvider dataProvider;
    public final ValueProvider bridgeProvider;

    public FormBridgeFactory(ValueProvider scopedProvider, FormDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        bridgeProvider = () -> new WebBridge((ConsentDialogForm) scopedProvider.get(),
                (SharedPreferences) dataProvider.preferencesProvider.get());
    }
}

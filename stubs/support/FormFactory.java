package support;

import consent.FormBridgeFactory;
import consent.FormData;
import consent.InstanceProvider;
import consent.ValueProvider;
import consent.WebForm;

/** Stand-in for the consent SDK's web form factory: makes a web form for the form data. */
public final class FormFactory implements ValueProvider {
    private final InstanceProvider formDataProvider;
    private final FormBridgeFactory bridgeFactory;

    public FormFactory(InstanceProvider contextProvider, ValueProvider activityProvider,
            ValueProvider scopedProvider, ValueProvider preferencesProvider,
            InstanceProvider formDataProvider, FormBridgeFactory bridgeFactory) {
        this.formDataProvider = formDataProvider;
        this.bridgeFactory = bridgeFactory;
    }

    @Override
    public WebForm get() {
        return new WebForm((FormData) formDataProvider.get(), bridgeFactory);
    }
}

package consent;

import android.content.Context;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's page-data provider: makes the data a form web view is
 * built on ({@link FormPageData}). It keeps the preferences provider for the page's bridge.
 */
public final class FormDataProvider implements ValueProvider {
    private final InstanceProvider contextProvider;
    private final ValueProvider scopedProvider;
    private final ComponentModule module;
    private final DelegateProvider formProvider;
    public final ValueProvider preferencesProvider;

    public FormDataProvider(InstanceProvider contextProvider, ValueProvider scopedProvider,
            ValueProvider executorProvider, ComponentModule module, DelegateProvider formProvider,
            ValueProvider preferencesProvider) {
        this.contextProvider = contextProvider;
        this.scopedProvider = scopedProvider;
        this.module = module;
        this.formProvider = formProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FormPageData get() {
        return new FormPageData((Context) contextProvider.get(), (ConsentDialogForm) scopedProvider.get(),
                module, formProvider);
    }
}

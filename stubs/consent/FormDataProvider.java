package consent;

import android.content.Context;
import android.support.v4.media.b_2;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's page-data provider: makes the data a form web view is
 * built on ({@link b_2}). It keeps the preferences provider for the page's bridge.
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
    public b_2 get() {
        return new b_2((Context) contextProvider.get(), (ConsentDialogForm) scopedProvider.get(),
                module, formProvider);
    }
}

package consent;

import android.app.Application;

import consentform.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's switching provider: kind 1 makes the form that is shown
 * in the dialog, for the application in the context provider.
 */
public final class SwitchingProvider implements ValueProvider {
    private final InstanceProvider contextProvider;
    private final int kind;

    public SwitchingProvider(InstanceProvider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return new ConsentDialogForm((Application) contextProvider.get());
        }
        throw new IllegalArgumentException("Unknown provider kind " + kind);
    }
}

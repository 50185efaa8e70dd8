package support;

import consent.ConsentComponent;
import consent.DelegateProvider;
import consent.FormBridgeFactory;
import consent.FormDataProvider;
import consent.InstanceProvider;
import consent.ValueProvider;

/** Stand-in for the consent SDK's per-form component: the providers of one form, filled in by its caller. */
public final class FormComponent {
    public FormComponent self;
    public ConsentComponent parent;
    public ValueProvider scopedProvider;
    public InstanceProvider formDataProvider;
    public DelegateProvider formProvider;
    public FormDataProvider dataProvider;
    public FormBridgeFactory bridgeFactory;

    /** The argument is not used. */
    public FormComponent(int unused) {
    }
}

package support;

import consent.ConsentComponent;
import consent.FormData;

/** Stand-in for the consent SDK's form builder: the component and the form data to build from. */
public final class FormBuilder {
    public final ConsentComponent component;
    public FormData formData;

    public FormBuilder(ConsentComponent component) {
        this.component = component;
    }
}

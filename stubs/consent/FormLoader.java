package consent;

import java.util.concurrent.atomic.AtomicReference;

import support.FormBuilder;

/**
 * Stand-in for the consent SDK's form loader: keeps the form page that the last update
 * cached, and makes a builder for a form from it.
 */
public final class FormLoader {
    public final AtomicReference<FormData> cachedForm = new AtomicReference<>();
    public final ValueProvider builderProvider;

    public FormLoader(ConsentComponent component) {
        builderProvider = () -> new FormBuilder(component);
    }
}

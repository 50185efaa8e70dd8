package consent;

/** Stand-in for the consent SDK's delegating provider (PLAN 5): hands out what its delegate gives. */
public final class DelegateProvider implements ValueProvider {
    /** Assigned once, after the provider was handed to the objects that need it. */
    public ValueProvider delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}

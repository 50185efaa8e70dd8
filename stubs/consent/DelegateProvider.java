package consent;

/** Stand-in for the consent SDK's delegating provider: hands out what its delegate gives. */
public final class DelegateProvider implements ValueProvider {
    /** Assigned once, after the provider was handed to the objects that need it. */
    public ValueProvider delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}

package consent;

/** Stand-in for the consent SDK's instance provider: always hands out the value it was given. */
public final class InstanceProvider implements ValueProvider {
    private final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}

package consent;

/** Stand-in for the consent SDK's scoping provider: asks its source once and keeps the value. */
public final class SingletonProvider implements ValueProvider {
    private final ValueProvider source;
    private Object value;
    private boolean made;

    private SingletonProvider(ValueProvider source) {
        this.source = source;
    }

    public static ValueProvider of(ValueProvider source) {
        return new SingletonProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = source.get();
            made = true;
        }
        return value;
    }
}

package accessibility;

/**
 * Stand-in for the compat accessibility provider used from API 26: the same forwarding as
 * {@link BufferDelegateLegacy} (the delegate offers no extra-data hook, so none is added).
 */
public class BufferDelegateApi26 extends BufferDelegateLegacy {
    public BufferDelegateApi26(BufferDelegate delegate) {
        super(delegate);
    }
}

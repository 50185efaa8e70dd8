package accessibility;

import android.os.Bundle;

/**
 * Stand-in for the compat accessibility node provider: the three questions the platform provider
 * ({@link BufferDelegateLegacy}, {@link BufferDelegateApi26}) hands to it.
 */
public interface BufferDelegate {
    /** The node for a virtual view id, or null. */
    BufferRegion h(int virtualViewId);

    /** The node that holds the given focus type, or null. */
    BufferRegion i(int focus);

    /** Performs an action on a virtual view; true when handled. */
    boolean k(int virtualViewId, int action, Bundle arguments);
}

/*
 * Forwards node, focus and action queries to the delegate, and turns a null region into a null
 * node.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Stand-in for the compat accessibility provider used below API 26: a platform
 * AccessibilityNodeProvider that hands each question to its {@link BufferDelegate}.
 */
public class BufferDelegateLegacy extends AccessibilityNodeProvider {
    public final BufferDelegate delegate;

    public BufferDelegateLegacy(BufferDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return unwrap(delegate.h(virtualViewId));
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return unwrap(delegate.i(focus));
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return delegate.k(virtualViewId, action, arguments);
    }

    private static AccessibilityNodeInfo unwrap(BufferRegion region) {
        return region == null ? null : region.info;
    }
}

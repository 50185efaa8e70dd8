package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for the compat accessibility node info: wraps a platform AccessibilityNodeInfo.
 */
public class BufferRegion {
    public final AccessibilityNodeInfo info;

    public BufferRegion(AccessibilityNodeInfo info) {
        this.info = info;
    }
}

/*
 * Tests how DecorFrameLayout works with its DecorDelegate: the delegate sees keys first and may
 * consume them before any child, and a touch-down far enough outside the frame closes panel 0.
 * Panel state is read and written directly through delegate.getPanel(0). The last test checks
 * KeyEventForwarder on its own.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.calviza.abdullahjuhni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import theme.ThemedContext;

@RunWith(RobolectricTestRunner.class)
public class DecorFrameLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DecorDelegate delegate = new DecorDelegate();
    /**
     * The frame uses a themed context that wraps the activity with the platform's light Material
     * theme.
     */
    private final DecorFrameLayout frame = new DecorFrameLayout(delegate,
            new ThemedContext(activity, android.R.style.Theme_Material_Light));

    /**
     * Sends one event at the given point straight to onInterceptTouchEvent and returns its answer.
     */
    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return frame.onInterceptTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A key the delegate consumes (back while panel 0 is open) never reaches the child views. */
    @Test
    public void consumedKeyNeverReachesChildren() {
        View child = new View(activity);
        child.setFocusable(true);
        List<KeyEvent> seen = new ArrayList<>();
        child.setOnKeyListener((v, code, event) -> seen.add(event));
        frame.addView(child);
        activity.setContentView(frame);
        // Idles the main looper so the attach work queued by setContentView finishes before focus
        // is requested.
        shadowOf(Looper.getMainLooper()).idle();
        child.requestFocus();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With panel 0 closed, back reaches the focused child, whose listener returns true.
        assertTrue(frame.dispatchKeyEvent(back));
        assertEquals(1, seen.size());

        delegate.getPanel(0).isOpen = true;
        // Once panel 0 is open, back down and up are both consumed by the delegate; the child log
        // stays at one and the panel is closed after the up event.
        assertTrue(frame.dispatchKeyEvent(back));
        assertTrue(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, seen.size());
        assertFalse(delegate.getPanel(0).isOpen);
    }

    /** A touch-down more than 5 px outside the frame closes panel 0; nearer or other actions don't. */
    @Test
    public void outsideTouchClosesPanel() {
        frame.layout(0, 0, 100, 100);
        delegate.getPanel(0).isOpen = true;
        // The frame is 100 x 100, so 105 and -5 are exactly 5 px outside, which is not more than
        // 5; moves never count.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 105, -5));
        assertFalse(touch(MotionEvent.ACTION_MOVE, 200, 200));
        assertTrue(delegate.getPanel(0).isOpen);
        // 106 is 6 px past the right edge and -6 is 6 px above the top, so each closes the panel
        // and the touch is intercepted.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 106, 50));
        assertFalse(delegate.getPanel(0).isOpen);
        delegate.getPanel(0).isOpen = true;
        assertTrue(touch(MotionEvent.ACTION_DOWN, 50, -6));
        assertFalse(delegate.getPanel(0).isOpen);
    }

    /** setBackgroundResource loads the drawable through DrawableLoader; id 0 clears it. */
    @Test
    public void backgroundResource() {
        // The ic_play resource loads as a BitmapDrawable.
        frame.setBackgroundResource(R.drawable.ic_play);
        assertTrue(frame.getBackground() instanceof BitmapDrawable);
        frame.setBackgroundResource(0);
        assertNull(frame.getBackground());
    }

    /** KeyEventForwarder returns the delegate's answer for each key. */
    @Test
    public void forwarderReturnsDelegateAnswer() {
        // The lambda answers true only for the back key.
        KeyEventForwarder forwarder = new KeyEventForwarder(e -> e.getKeyCode() == KeyEvent.KEYCODE_BACK);
        assertTrue(forwarder.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(forwarder.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}

/*
 * Content frame that gives a DecorDelegate first say over input before normal view handling. Key
 * events go to the delegate first, and a touch-down landing just outside the view closes the
 * delegate's panel 0.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import resources.DrawableLoader;
import theme.ThemedContext;

public final class DecorFrameLayout extends ContentFrameLayout {
    public final DecorDelegate delegate;

    public DecorFrameLayout(DecorDelegate delegate, ThemedContext context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean isFromMenuPanel;
        isFromMenuPanel = this.delegate.handleKeyEvent(event);
        if (isFromMenuPanel) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A touch down outside the panel bounds closes the panel
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                DecorDelegate delegate = this.delegate;
                delegate.closePanel(delegate.getPanel(0), true);
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int resid) {
        // The drawable is resolved through DrawableLoader with this view's context, and the
        // superclass method is not called.
        this.setBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(), resid));
    }
}

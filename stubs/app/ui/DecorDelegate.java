package app.ui;

import android.view.KeyEvent;
import android.view.ViewGroup;

/**
 * Replacement for the AppCompat delegate's panel handling as DecorFrameLayout uses it: it keeps
 * one PanelFeatureState per feature id, lets the back key close an open options panel (feature 0)
 * and closes panels.
 */
public class DecorDelegate {
    public PanelFeatureState[] panels = new PanelFeatureState[0];

    /** The state of the panel for featureId, created (closed) on first use. */
    public PanelFeatureState getPanel(int featureId) {
        if (featureId >= panels.length) {
            PanelFeatureState[] grown = new PanelFeatureState[featureId + 1];
            System.arraycopy(panels, 0, grown, 0, panels.length);
            panels = grown;
        }
        PanelFeatureState panel = panels[featureId];
        if (panel == null) {
            panel = new PanelFeatureState();
            panel.featureId = featureId;
            panels[featureId] = panel;
        }
        return panel;
    }

    /**
     * Consumes the back key while the options panel is open; the key's release closes it. Any
     * other key is left to the views.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PanelFeatureState panel = getPanel(0);
        if (!panel.isOpen) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            closePanel(panel, true);
        }
        return true;
    }

    /**
     * Closes the panel: its frame leaves its parent and its state is reset so that it is prepared
     * again before it next opens. This replacement has no window callback, so doCallback changes
     * nothing.
     */
    public void closePanel(PanelFeatureState panel, boolean doCallback) {
        if (panel.isOpen && panel.decorView != null && panel.decorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.decorView.getParent()).removeView(panel.decorView);
        }
        panel.isPrepared = false;
        panel.isHandled = false;
        panel.isOpen = false;
        panel.shownPanelView = null;
        panel.refreshDecorView = true;
    }
}

/*
 * Mutable record of one panel's state with no behavior of its own. It holds the decor view, the
 * menu with its presenter and themed context, the shown and created views, and the prepared, open
 * and handled flags.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import menu.MenuModel;
import menu.MenuPresenter;
import theme.ThemedContext;

public final class PanelFeatureState {
    public int featureId;
    public Bundle frozenMenuState;
    public int background;
    public int gravity;
    public DecorFrameLayout decorView;
    public View shownPanelView;
    public View createdPanelView;
    public MenuModel menu;
    public ThemedContext themedContext;
    public MenuPresenter menuPresenter;
    public boolean isPrepared;
    public boolean isOpen;
    public boolean isHandled;
    public boolean refreshDecorView;
    public boolean refreshMenuContent;
    public int windowAnimations;
}

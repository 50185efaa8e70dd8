package menu;

/**
 * Replacement for AppCompat's ListMenuPresenter as PanelFeatureState holds it: what shows the
 * panel's menu. The code only keeps a reference to it, so it has no members.
 */
public class MenuPresenter {
}

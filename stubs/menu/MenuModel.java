package menu;

/**
 * Replacement for AppCompat's MenuBuilder as PanelFeatureState holds it: the panel's menu. The
 * code only keeps a reference to it, so it has no members.
 */
public class MenuModel {
}

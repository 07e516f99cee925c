package app.floatball;

/**
 * Holds the float menu whose popup the menu listeners (MenuClickListener, DismissListener) close
 * and clean up.
 */
public class PopupFactory {
    final FloatMenu menu;

    public PopupFactory(FloatMenu menu) {
        this.menu = menu;
    }
}

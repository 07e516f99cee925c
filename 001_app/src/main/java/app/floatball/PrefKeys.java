/*
 * Key names used by FloatingPrefs: the preferences file name and one key for each stored value.
 */
package app.floatball;

public class PrefKeys {
    public static final String KEY_IS_RIGHT = "is_right";
    public static final String KEY_PREFS_NAME = "prefer_floating";
    public static final String KEY_DISPLAY_ON_HOME = "display_on_home";
    public static final String KEY_FLOAT_X = "float_x";
    public static final String KEY_FLOAT_Y = "float_y";
}

/*
 * Stores the floating ball's position, its side and the home-screen display flag in a private
 * SharedPreferences file named by PrefKeys. Every setter writes through commit, so the value is on
 * disk when the setter returns.
 */
package app.floatball;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatingPrefs {
    private Context context;
    public FloatingPrefs(Context context) {
        this.context = context;
    }

    private SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    /**
     * Opened again on each call; this object caches nothing.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PrefKeys.KEY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setDisplayOnHome(boolean displayOnHome) {
        SharedPreferences.Editor editor = editor();
        editor.putBoolean(PrefKeys.KEY_DISPLAY_ON_HOME, displayOnHome);
        editor.commit();
    }

    /**
     * Defaults when nothing is saved yet: shown on home, x 0, y 150 and the left side (isRight
     * false).
     */
    public boolean isDisplayOnHome() {
        return prefs().getBoolean(PrefKeys.KEY_DISPLAY_ON_HOME, true);
    }

    public void setFloatX(float x) {
        SharedPreferences.Editor editor = editor();
        editor.putFloat(PrefKeys.KEY_FLOAT_X, x);
        editor.commit();
    }

    public float getFloatX() {
        return prefs().getFloat(PrefKeys.KEY_FLOAT_X, 0);
    }

    public void setRight(boolean isRight){
        SharedPreferences.Editor editor = editor();
        editor.putBoolean(PrefKeys.KEY_IS_RIGHT, isRight);
        editor.commit();

    }
    public boolean isRight(){
        return prefs().getBoolean(PrefKeys.KEY_IS_RIGHT, false);
    }

    public void setFloatY(float y) {
        SharedPreferences.Editor editor = editor();
        editor.putFloat(PrefKeys.KEY_FLOAT_Y, y);
        editor.commit();
    }

    public float getFloatY() {
        return prefs().getFloat(PrefKeys.KEY_FLOAT_Y, 150);
    }
}

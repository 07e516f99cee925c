/*
 * Wraps SharedPreferences from the application held by JJYXSDKApplication, keeping one cached
 * wrapper per preferences file name. getInstance maps a null or blank name to "spUtils", then does
 * a second lookup under the class lock so concurrent callers share one wrapper per name. The mode
 * applies only when a name's wrapper is first created; later calls with another mode get the
 * cached wrapper. Each put, remove and clear uses its own editor and is applied in the background
 * by default, or committed synchronously when isCommit is true.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevo.gamesdk.JJYXSDKApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SpUtils {
    /**
     * Cache keyed by normalised file name. Entries are never removed.
     */
    public static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();

    public SharedPreferences prefs;


    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getDefaultInstance() {
        return getDefaultInstance(Context.MODE_PRIVATE);
    }

    public static SpUtils getDefaultInstance(int spMode) {
        return getInstance("", spMode);
    }

    public static SpUtils getInstance(String spName, int spMode) {
        SpUtils instance = null;
        // Null or blank names, including the empty name passed by getDefaultInstance, all map to
        // the file "spUtils".
        if (isBlank(spName)) {
            spName = "spUtils";
        }

        // The second lookup under the class lock stops two threads from both creating a wrapper
        // for the same name. spMode matters only for this first creation.
        if ((instance = instances.get(spName)) == null) {
            synchronized (SpUtils.class) {
                if ((instance = instances.get(spName)) == null) {
                    instance = new SpUtils(spName, spMode);
                    instances.put(spName, instance);
                }
            }
        }
        return instance;
    }

    /**
     * The public constructors skip the cache and open the file directly. This one always uses
     * MODE_PRIVATE.
     */
    public SpUtils(String spName) {
        prefs = JJYXSDKApplication.getInstance().application.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public SpUtils(String spName, int mode) {
        prefs = JJYXSDKApplication.getInstance().application.getSharedPreferences(spName, mode);
    }

    /**
     * 检测一个字符串是否为null或者只含空白字符
     *
     * @param text 要检测的字符串
     * @return 如果字符串为null或者只含空白字符返回true, 否则返回false
     */
    public static boolean isBlank(String text) {
        // An empty string also counts as blank, because the loop finds no non-whitespace
        // character. For example, " \t" is blank but " a" is not.
        if (text == null) {
            return true;
        } else {
            final int length = text.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    /**
     * commit writes on the calling thread and its boolean result is dropped. apply updates memory
     * at once and writes to disk in the background.
     */
    public void putLong(String key, long value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public long getLong(String key) {
        // A missing key returns -1, which cannot be told apart from a stored -1 without calling
        // contains.
        return getLong(key, -1);
    }


    public long getLong(String key, long whenNoReturn) {
        return prefs.getLong(key, whenNoReturn);
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void putString(String key, String value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(String key) {
        // A missing key gives an empty string here, not null.
        return getString(key, "");
    }


    public String getString(String key, String whenNoReturn) {
        return prefs.getString(key, whenNoReturn);
    }

    public void putFloat(String key, float value) {
        putFloat(key, value, false);
    }

    public void putFloat(String key, float value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }


    public float getFloat(String key, float whenNoReturn) {
        return prefs.getFloat(key, whenNoReturn);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 取布尔值
     *
     * @param key          存放值的键
     * @param whenNoReturn 当没有这个key值时返回的默认值
     * @return 返回key对应的value值, 没有key值时返回默认值
     */
    public boolean getBoolean(String key, boolean whenNoReturn) {
        return prefs.getBoolean(key, whenNoReturn);
    }

    public void putStringSet(String key, Set<String> value) {
        putStringSet(key, value, false);
    }

    public void putStringSet(String key, Set<String> value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * The returned set must not be modified; copy it before changing entries.
     */
    public Set<String> getStringSet(String key, Set<String> whenNoReturn) {
        return prefs.getStringSet(key, whenNoReturn);
    }

    public Map<String, ?> getAll() {
        // The returned map is the preferences' own snapshot and should be treated as read-only.
        return prefs.getAll();
    }

    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    public void putInt(String key, int value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }


    public int getInt(String key, int whenNoReturn) {
        return prefs.getInt(key, whenNoReturn);
    }

    public void removeKey(String key) {
        removeKey(key, false);
    }

    public void removeKey(String key, boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    /**
     * Removes every key in this file only. Other cached files are untouched.
     */
    public void clear(boolean isCommit) {
        if (isCommit) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    public Set<String> getStringSet(String key) {
        // A missing key returns an immutable empty set rather than null.
        return getStringSet(key, Collections.<String>emptySet());
    }
}

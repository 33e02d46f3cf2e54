/*
 * Stores and reads strings in one private SharedPreferences file named SP_UTIL. The file is opened
 * lazily on the first call of either method and kept in a static field. Only the application
 * context is kept, so passing an activity does not retain it.
 */
package cn.belviro.app.manage.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static String DEFAULT_PREFS_NAME = "SP_UTIL";
    private static SharedPreferences prefs;
    private static Context context;

    public static void putString(Context context, String key, String value) {
        PrefsUtil.context = context.getApplicationContext();
        if (prefs == null) {
            prefs = PrefsUtil.context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        }
        // apply updates memory at once and writes to disk in the background, so a following
        // getString sees the value, but a crash right after may lose it.
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defVal) {
        PrefsUtil.context = context.getApplicationContext();
        if (prefs == null) {
            prefs = PrefsUtil.context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        }
        // defVal is returned when the key is absent.
        return prefs.getString(key,defVal);
    }

}

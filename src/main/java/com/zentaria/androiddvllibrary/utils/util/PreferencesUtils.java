/*
 * Reads and writes strings and booleans in one private SharedPreferences file, looked up again
 * from the given Context on every call. Writes use commit(), so they finish synchronously and
 * report whether they were saved.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件里
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "xin_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串，value 为 null 时删除这个 key
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // A null value cannot be stored, so it becomes a remove. A later getString then returns
        // the caller's default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        return editor.commit();
    }

    /**
     * @return 没有这个 key 时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return 没有这个 key 时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key and a stored false give the same result.
        return getPreferences(context).getBoolean(key, false);
    }
}

/*
 * Forwards to android.util.Log. String.valueOf turns a null msg into the text "null", and the
 * one-argument e logs under the fixed tag XLog.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.util.Log;

/**
 * 日志工具
 */
public class XLog {

    private static final String TAG = "XLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

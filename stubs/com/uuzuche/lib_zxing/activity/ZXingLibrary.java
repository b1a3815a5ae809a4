/*
 * Stand-in for lib_zxing's ZXingLibrary: keeps the screen density the real library sizes its
 * scan frame with; nothing else needs initialising here.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }
}

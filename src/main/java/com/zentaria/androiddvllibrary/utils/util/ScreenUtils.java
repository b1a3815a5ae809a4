/*
 * Reads display metrics from a Context's resources to convert dp to px and to give the screen
 * width and height in pixels. Overloads without a Context use the Application held by XinBase.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zentaria.androiddvllibrary.base.XinBase;

/**
 * 屏幕尺寸工具，不传 Context 时用 XinBase 里的 Application
 */
public class ScreenUtils {

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        final float scale = getMetrics(XinBase.getApplication()).density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(XinBase.getApplication());
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }
}

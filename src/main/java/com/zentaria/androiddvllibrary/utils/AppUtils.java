/*
 * Static helpers for app-wide facts: the Application context held by XinBase, the screen width,
 * the status bar height and the installed version code.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zentaria.androiddvllibrary.base.XinBase;
import com.zentaria.androiddvllibrary.utils.util.ScreenUtils;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * @return XinBase.init 时传入的 Application
     */
    public static Context getAppContext() {
        return XinBase.getApplication();
    }

    /**
     * @return 屏幕宽度 px
     */
    public static int getScreenWith(Activity activity) {
        return ScreenUtils.getScreenWidth(activity);
    }

    /**
     * @return 状态栏高度 px
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height is looked up by name among the system's dimension resources; getIdentifier
        // returns 0 when no such resource exists, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @return 当前应用的 versionCode，取不到时为 0
     */
    public static int getVerCode(Context context) {
        int verCode = 0;
        try {
            // Flags of 0 fetch only the basic package info, which already includes versionCode.
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }
}

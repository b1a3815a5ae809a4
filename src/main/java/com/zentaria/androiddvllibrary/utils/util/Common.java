/*
 * Forwards to AppUtils.getVerCode and returns the versionCode it reports for the given context.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;

import com.zentaria.androiddvllibrary.utils.AppUtils;

/**
 * 版本信息
 */
public class Common {

    /**
     * @return 当前应用的 versionCode
     */
    public static int getVerCode(Context context) {
        return AppUtils.getVerCode(context);
    }
}

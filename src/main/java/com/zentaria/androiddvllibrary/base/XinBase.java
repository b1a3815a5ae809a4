/*
 * Holds process-wide static state for the library: init stores the Application, the main thread
 * and its id, and the getters hand those values back. getVersion, getToken, getDeviceToken and
 * getGetAppUsrId all read through the stored Application, so init must run first, from the host
 * app's Application. The device, model and OS getters read build properties or return fixed
 * strings and need no setup. The token, push registration id and app user id are read from shared
 * preferences through PreferencesUtils, with null as the default when a key was never written.
 */
package com.zentaria.androiddvllibrary.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

/**
 * 基础信息
 */

public class XinBase {

    private static int userType = 1;
    /**
     * 应用实例
     */
    private static Application mApplication;
    /**
     * 创建主线程所用Thread
     */
    private static Thread mMainThread;
    /**
     * 创建主线程所用Id
     */
    private static long mMainThreadId;
    /**
     * Preference keys read by getToken and getGetAppUsrId; the code that writes these values must
     * use the same strings or the getters return null.
     */
    private static final String app_user_id = "appUserId";//存储的key
    private static final String app_token = "token";

    /**
     * @Description 基础类的初始化
     * @Notice 在需要初始化的app的application调用即可
     * @dependence 绑定主线程类 mApplication mMainThread mainThreadId
     */
    public static void init(Application application, Thread mainThread, long mainThreadId) {
        // Plain assignments with no checks; a second call replaces all three values.
        mApplication = application;
        mMainThread = mainThread;
        mMainThreadId = mainThreadId;
    }

    /**
     * @return 返回Application
     */
    public static Application getApplication() {
        return mApplication;
    }

    /**
     * @return 返回主线程
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * @return 返回主线程ID
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * @return (APP)版本号
     */
    public static String getVersion() {
        // Looks up the host app's own package through the stored Application; flag 0 asks for no
        // extra PackageInfo fields.
        PackageManager manager = mApplication.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = manager.getPackageInfo(mApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null versionName becomes an empty string.
        return packInfo.versionName != null ? packInfo.versionName : "";
    }

    /**
     * @return 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * @return 系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * @return 获取医生端APP当前版本
     */
    public static String getDoctorAppVersionName(Context mContext) {
        // Starts as empty so that a missing package, which throws and is caught below, yields an
        // empty string rather than null.
        String appVersionName = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo("com.gallazo.doctor", 0);
            appVersionName = packageInfo.versionName;
            // TextUtils.isEmpty also covers null, so a null versionName is normalised to an empty
            // string.
            if (TextUtils.isEmpty(appVersionName)) {
                appVersionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }


    /**
     * @return 设备类型
     */
    public static String getDeviceType() {
        return "Android";
    } // 设备类型(Android || IOS)

    /**
     * @return 系统类型
     */
    public static String getOsTypeAndroid() {
        return "1";
    }

    /**
     * @return token
     */
    public static String getToken() {
        return PreferencesUtils.getString(mApplication, app_token, null);
    }

    /**
     * @return 推送注册ID
     */
    public static String getDeviceToken() {
        // Same lookup as getToken with a different key; null means no registration id has been
        // saved.
        return PreferencesUtils.getString(mApplication, "registration_id", null);
    }

    /**
     * @return appUserId
     */
    public static String getGetAppUsrId() {
        return PreferencesUtils.getString(mApplication, app_user_id, null);
    }
}

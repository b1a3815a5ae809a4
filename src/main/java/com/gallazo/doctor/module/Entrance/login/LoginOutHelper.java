/*
 * Logs the user out. It posts a logout request and then, whatever the response, signs out of the
 * Hyphenate chat client if the stored flag says it was logged in, and clears the stored login
 * data. It finally either posts LoginOutEvent or finishes all tracked activities. loginout saves
 * the mode in static mIsNormal, which logoutApp reads later on a background thread, so overlapping
 * calls share one value.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.module.MyMod.Setting.SettingActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录
 *  mIsNormal
 *  正常退出
 *
 */
public class LoginOutHelper {

    /**
     * When true, logoutApp posts LoginOutEvent; when false, it finishes all activities. The value
     * is overwritten by every loginout call.
     */
    static  boolean mIsNormal=true;
    public static void loginout(final Context mContext, boolean IsNormal) {
            mIsNormal=IsNormal;

            String url= "http://api.clinic-platform.example/account/logout";
          Map<String,Object> params= new HashMap();
            params.put("userId",  PreferencesUtils.getString(mContext,"appUserId"));
            params.put("clientType","1");
        // Success and failure both call quit, so local logout happens even when the server request
        // fails.
        DoctorApplication.netManger.requestPost(SettingActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
                @Override
                public void success(R_BaseBean r_baseBean, String json) {

                    quit(mContext);

                }
                @Override
                public void failed(int i, String s) {
                    quit(mContext);
                }
            });

    }

    private static void quit(final Context mContext) {

        // The chat logout and preference clearing run on a new thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PreferencesUtils.getBoolean(mContext, "is_login_huanxin")) {
                    // Both onSuccess and onError continue to logoutApp, so a failed chat logout
                    // does not stop local logout.
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            logoutApp(mContext);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                        @Override
                        public void onError(int code, String message) {
                            logoutApp(mContext);
                        }
                    });
                } else {
                    logoutApp(mContext);
                }
            }
        }).start();

    }

    private static void logoutApp(Context mContext) {
        // Clearing this flag first makes any later quit skip the chat logout.
        PreferencesUtils.putBoolean(mContext, "is_login_huanxin", false);
        //清空登陆数据
        PreferencesUtils.putString(mContext,"appUserId",null);

        PreferencesUtils.putString(mContext,"mobilePhone",null);
        PreferencesUtils.putString(mContext,"appUserHeader",null);

        // approvallType is reset to "5" rather than cleared like the other keys.
        PreferencesUtils.putString(mContext,"approvallType","5");
        PreferencesUtils.putString(mContext,"communityId",null);

            Log.e("1111111111-----------","退出登录");
        // This code runs off the main thread, so the event is posted through runOnUiThread. In
        // this mode mContext must be an Activity, or the cast throws.
        if (mIsNormal) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    BusProvider.getBus().post(new LoginOutEvent());
                }
            });
        }else {
            // Any exception from finishing activities is printed and not rethrown, and the XLog
            // entry is written either way.
            try {
                Log.e("222222------","退出登录");
                AppManager.getAppManager().finishAllActivity();
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    XLog.d("SettingActivity","退出登录");
                }
            }

    }

}

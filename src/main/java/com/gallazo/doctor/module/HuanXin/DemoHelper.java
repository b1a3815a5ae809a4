/*
 * Holds the application context and the current chat account name for the chat modules. init is
 * called from Application.onCreate. The name is cached in memory and in preferences, and changing
 * it resets the profile manager so the previous account's cached profile is dropped.
 */
package com.gallazo.doctor.module.HuanXin;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

/**
 * 环信初始化与当前环信账号
 */
public class DemoHelper {
    private static final String KEY_CURRENT_USER = "easemob_current_user";

    private static DemoHelper instance = null;
    private Context appContext;
    private String username;
    private UserProfileManager userProManager;

    private DemoHelper() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 在Application的onCreate中调用
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        // 登录成功后由BaseActivity打开自动登录
        options.setAutoLogin(false);
        EMClient.getInstance().init(appContext, options);
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * 设置当前环信用户名（登录前调用）
     */
    public void setCurrentUserName(String username) {
        this.username = username;
        PreferencesUtils.putString(appContext, KEY_CURRENT_USER, username);
        getUserProfileManager().reset();
    }

    /**
     * @return 当前环信用户名
     */
    public String getCurrentUsernName() {
        // After a restart, the first read falls back to the saved preference. Before init,
        // appContext is null and the method returns whatever is in memory, possibly null.
        if (username == null && appContext != null) {
            username = PreferencesUtils.getString(appContext, KEY_CURRENT_USER);
        }
        return username;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }
}

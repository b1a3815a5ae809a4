/*
 * Abstract base for the app's screens: onCreate sets up shared state, adds the activity to the
 * AppManager stack, sets the subclass layout, optionally binds ButterKnife, runs the initView and
 * initData hooks, then registers a login-expired broadcast receiver and, if asked, the event bus,
 * and onDestroy releases what onCreate took. Helpers decide where navigation goes from stored
 * preferences: saveLoadInfo writes the appUserId and approvallType keys that isLoginAndDoctor and
 * isLoginAndDoctor1 later read. doLoginHuanXin signs into the Hyphenate chat client and records
 * whether that worked in a preference flag.
 */
package com.gallazo.doctor.module.Common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.eventbus.HomeDoctorDialogEvent;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.LoginOutHelper;
import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.gallazo.doctor.module.HuanXin.db.DemoDBManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseActivity----Activity基类
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Taken from the runtime class, so logs name the concrete subclass rather than BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 自定义的加载框
     */
    protected XinLoadingDialog mLoadingDialog;
    /**
     * 网络请求统一接口
     */
    protected INetManger netManger = DoctorApplication.netManger;

    /**
     * The order is required: the layout must be set before ButterKnife binds views, and binding
     * must come before initView so subclass hooks see injected fields; initData then runs after
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("which", TAG);
        mContext = this;
        // Built with this activity as its context; subclasses show and dismiss it around their
        // requests.
        mLoadingDialog = new XinLoadingDialog(mContext);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // Subclasses supply the layout resource id through the abstract getActivityLayout.
        int layoutID = getActivityLayout();
        setContentView(layoutID);
        if (needButterKnife()) {
            ButterKnife.bind(this);
        }
        initView();
        initData();

        // Each activity instance registers its own receiver, each with its own isShow flag.
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
        registerReceiver(receive, filter);
        // Registered in onCreate and unregistered in onDestroy, so events posted while another
        // screen is on top still arrive.
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }

        // Umeng analytics debug output is switched off on every create.
        MobclickAgent.setDebugMode(false);
    }


    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking relies on onResume and onPause being called in pairs, one pair
        // per visible period.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Teardown pairs with onCreate; the same needButterKnife and needEventBus checks are
        // consulted again, so their results must not change during the activity's life or unbind
        // and unregister will not match the earlier bind and register.
        super.onDestroy();
        if (needButterKnife()) {
            ButterKnife.unbind(this);
        }
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        // Pairs with addActivity in onCreate.
        AppManager.getAppManager().finishActivity(this);
        // Unregisters the receiver registered in onCreate; leaving it registered would leak it
        // past the activity's life.
        unregisterReceiver(receive);
    }

    /**
     * 加注解的方式
     *
     * @return true 加注解 其他则不加注解
     */
    protected boolean needButterKnife() {
        // Default binds views; a subclass with no injected views can return false, which skips
        // both bind and unbind.
        return true;
    }

    /**
     * 添加EventBus
     *
     * @return true 添加 其他则不添加
     */
    protected boolean needEventBus() {
        // Off by default; a subclass returning true is registered on the bus from onCreate until
        // onDestroy.
        return false;
    }

    /**
     * The id passed to setContentView in onCreate.
     */
    protected abstract int getActivityLayout();

    BroadcastReceiver receive = new BroadcastReceiver() {
        // Once a dialog has been shown it is set to true and never reset, so each activity
        // instance shows at most one expiry dialog however many broadcasts arrive.
        private boolean isShow = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("intent.action.LOGINEXPIRED_MESSAGE_SEND".equals(action)) {// 过期广播
                if (!isShow) {
                    // Confirming calls LoginOutHelper.loginout with false; cancelling does
                    // nothing, and the dialog stays suppressed afterwards.
                    DialogUtils.showOkDialog(mContext, "温馨提示", "当前账号已在其他设备上登录", "确定", new DialogCallBack() {
                        @Override
                        public void confirm() {
                            LoginOutHelper.loginout(mContext, false);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    isShow = true;


                }
            }
        }
    };


    /**
     * Returns true only when a target was allowed: no stored appUserId opens LoginActivity and
     * returns false; with check false it opens pClass, if non-null, and returns true; with check
     * true it returns true only when approvallType is "1", and otherwise shows the apply dialog
     * and returns false. Example: appUserId set, check true, approvallType "0" gives the dialog
     * and false.
     */
    public boolean isLoginAndDoctor1(Class<?> pClass, boolean check) {

        boolean isShowDoctorDialog = false;
        // Being logged in is judged only by a stored appUserId, which saveLoadInfo writes.
        if (PreferencesUtils.getString(mContext, "appUserId") != null) {

            if (check) {
                // Comparing with "1".equals tolerates a missing value, which counts as not
                // approved.
                if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                    isShowDoctorDialog = true;
                    if (pClass != null) {
                        UIUtils.openActivity(mContext, pClass);
                    }
                } else {
                    showGoToDoctorDialog();
                    isShowDoctorDialog = false;
                }
            } else {
                isShowDoctorDialog = true;
                if (pClass != null) {
                    UIUtils.openActivity(mContext, pClass);
                }
            }
        } else {
            isShowDoctorDialog = false;
            UIUtils.openActivity(mContext, LoginActivity.class);
        }


        return isShowDoctorDialog;
    }

    /**
     * Same branching as isLoginAndDoctor1 but returns nothing.
     */
    public void isLoginAndDoctor(Class<?> pClass, boolean check) {

        if (PreferencesUtils.getString(mContext, "appUserId") != null) {

            if (check) {
                if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                    if (pClass != null) {
                        UIUtils.openActivity(mContext, pClass);
                    }
                } else {
                    showGoToDoctorDialog();
                }
            } else {
                if (pClass != null) {
                    UIUtils.openActivity(mContext, pClass);
                }
            }
        } else {
            UIUtils.openActivity(mContext, LoginActivity.class);
        }
    }

    /**
     * Both buttons dismiss the dialog and post a HomeDoctorDialogEvent, with isGo false for the
     * left button and true for the right; this class takes no further action, so a bus subscriber
     * must handle the event.
     */
    public void showGoToDoctorDialog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("您尚未成为家庭医生，无法使用该功能！");
        dialog.setLeftStr("取消").setRightStr("去申请");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.isGo = false;
                BusProvider.getBus().post(event);
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.isGo = true;
                BusProvider.getBus().post(event);
            }
        }).shows();
    }

    /**
     * Writes the keys that the navigation checks read. approvallType is written only when
     * doctorInfo is non-null, so otherwise any earlier value remains; communityId is written only
     * for approval "1", which requires doctorInfo.community to be non-null.
     */
    public void saveLoadInfo(R_LoginBean mBean) {
        PreferencesUtils.putString(mContext, "appUserId", mBean.appUserId);
        PreferencesUtils.putString(mContext, "mobilePhone", mBean.mobilePhone);
        PreferencesUtils.putString(mContext, "appUserHeader", mBean.icoImage);
        if (mBean.doctorInfo != null) {
            PreferencesUtils.putString(mContext, "approvallType", mBean.doctorInfo.approvallType);
            if ("1".equals(mBean.doctorInfo.approvallType)) {
                PreferencesUtils.putString(mContext, "communityId", mBean.doctorInfo.community.communityId);
            }
        }

    }

    /**
     * Uses the easemob name and password from the login result. success and failure both write
     * is_login_huanxin, so the flag reflects the latest attempt.
     */
    public void doLoginHuanXin(final R_LoginBean result) {
        // close it before login to make sure DB not overlap
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(result.easemobUserName);

        EMClient.getInstance().login(result.easemobUserName, result.easemobPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads groups and conversations after login, before the profile request and the
                // auto-login setting.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // 异步获取当前用户的昵称和头像
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(result);

                // 设置自动登录
                EMClient.getInstance().getOptions().setAutoLogin(true);
                PreferencesUtils.putBoolean(mContext, "is_login_huanxin", true);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // Failure is only logged and recorded in the flag; nothing retries the login here.
                XLog.d("main", "登陆聊天服务器失败！=" + message);
                PreferencesUtils.putBoolean(mContext, "is_login_huanxin", false);
            }
        });


    }
}

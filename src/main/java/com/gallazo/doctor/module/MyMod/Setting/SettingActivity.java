/*
 * A settings screen with four actions: open the about page in H5WebViewActivity, clear the cache,
 * check for a newer version, and log out after a confirmation dialog. The version check compares
 * the server's versionCode with the installed one. When the server's is higher, it brings
 * MainActivity to the front instead of downloading anything here. The screen subscribes to
 * LoginOutEvent and finishes itself when one arrives.
 */
package com.gallazo.doctor.module.MyMod.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.VersionTypeBean;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.Entrance.login.LoginOutHelper;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.zentaria.androiddvllibrary.cache.CacheManager;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.Common;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

/**
 * 设置：关于我们、清除缓存、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    TitleBar mTitleBar;
    TextView mTvCache;
    TextView mTvLoginOut;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_setting;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvCache = (TextView) findViewById(R.id.tv_setting_cache);
        mTvLoginOut = (TextView) findViewById(R.id.tv_setting_loginout);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_setting_about).setOnClickListener(this);
        findViewById(R.id.ll_setting_cache).setOnClickListener(this);
        findViewById(R.id.ll_setting_update).setOnClickListener(this);
        mTvLoginOut.setOnClickListener(this);
        // 未登录时没有可退出的账号
        if (PreferencesUtils.getString(mContext, "appUserId") == null) {
            // The logout entry is shown only while an appUserId is stored.
            mTvLoginOut.setVisibility(View.GONE);
        }
        // The size text from CacheManager is shown as it is and is read again after clearing.
        mTvCache.setText(CacheManager.getInstance().getCacheSize());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_about:
                Bundle bundle = new Bundle();
                // H5WebViewActivity picks its page from the "witch" int.
                bundle.putInt("witch", H5WebViewActivity.ABOUT_US);
                UIUtils.openActivity(mContext, H5WebViewActivity.class, bundle);
                break;
            case R.id.ll_setting_cache:
                clearCache();
                break;
            case R.id.ll_setting_update:
                checkUpdate();
                break;
            case R.id.tv_setting_loginout:
                DialogUtils.showOkCancelDialog(mContext, "温馨提示", "确定要退出登录吗？", "取消", "确定", new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // This screen is not finished here; it closes in loginOut when a
                        // LoginOutEvent arrives.
                        LoginOutHelper.loginout(mContext, true);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    private void clearCache() {
        CacheManager.getInstance().clearCache();
        // The label is read again after clearing, so it shows whatever size CacheManager now
        // reports.
        mTvCache.setText(CacheManager.getInstance().getCacheSize());
        UIUtils.showShortToast("清除成功");
    }

    /**
     * 与MainActivity的版本检查使用同一接口
     */
    private void checkUpdate() {
        mLoadingDialog.show();
        // A GET request with no params; the response maps to VersionTypeBean.
        netManger.requestGet(SettingActivity.class, "http://api.clinic-app.example/version/1/1/last/get", null, VersionTypeBean.class, new XinGsonHttpCallBack<VersionTypeBean>() {

            @Override
            public void onSuccess(VersionTypeBean bean, String back) {
                mLoadingDialog.dismiss();
                // This is the installed app's version code as an int.
                int vercode = Common.getVerCode(getApplicationContext());
                String newVerCode = bean.detail == null ? null : bean.detail.versionCode;
                // A missing detail or an empty code counts as up to date. Example: server "105"
                // against installed 104 leads to the update, while "104" shows the toast. A
                // non-numeric code makes Integer.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(newVerCode) && Integer.valueOf(newVerCode) > vercode) {
                    doNewVersionUpdate();
                } else {
                    UIUtils.showShortToast("当前已是最新版本");
                }
            }

            @Override
            public void onFail(int i, String s) {
                mLoadingDialog.dismiss();
                // The server's failure message is shown as it is.
                UIUtils.showLongToast(s);
            }
        });
    }

    /**
     * 新版本由MainActivity重新检查并下载，安装包的签名校验在那里进行
     */
    private void doNewVersionUpdate() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP with MainActivity already in the task finishes every activity above it, this
        // screen included, and brings MainActivity to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        // Closes the screen as soon as any logout is posted on the bus.
        finish();
    }
}

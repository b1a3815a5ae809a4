/*
 * Tab fragment that shows the user's avatar in its title bar and sends four clickable views to
 * other screens. showHeader loads the avatar from the appUserHeader preference at initView, and
 * again whenever a login-finished, logout, avatar-changed or tab-3 switch event arrives over the
 * Otto bus, which needEventBus opts into. Three click targets go through isLoginAndDoctor, while
 * the fourth checks the stored appUserId itself before choosing between the web page and the login
 * screen.
 */
package com.gallazo.doctor.module.CloudServiceMod;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestListActivity;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

public class CloudFragment extends BaseFragment {
   @Bind(R.id.iv_title_left)
    SimpleDraweeView mIvTitleLeft;



    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud;
    }

    @Override
    protected void initView() {
        showHeader();
    }


    @OnClick({R.id.ll_cloud_falvyuanzhu,R.id.ll_title_left,R.id.ll_cloud_xinlizixun,R.id.ll_cloud_jiuyizhitongche})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cloud_falvyuanzhu:
                isLoginAndDoctor(FaLvZiXunActivity.class, false);
                break;

            case R.id.ll_title_left:
                isLoginAndDoctor(PersonInfoResetActivity.class, false);
                break;
            case R.id.ll_cloud_xinlizixun:
                isLoginAndDoctor(XinLiTestListActivity.class, false);
                break;
            case R.id.ll_cloud_jiuyizhitongche:
                // A null appUserId means no stored login, so the user is sent to LoginActivity;
                // any stored value counts as logged in.
                if (PreferencesUtils.getString(mContext, "appUserId") != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("witch", 3);
                    UIUtils.openActivity(mContext, H5WebViewActivity.class, bundle);
                } else { // 没有登录
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
        }
    }

    private void showHeader() {
        // Preferences can't be read without a context, so when mContext is null the header is left
        // as it is.
        if (null != mContext) {
            String headUrl = PreferencesUtils.getString(mContext, "appUserHeader");
            if (null != headUrl) {
                mIvTitleLeft.setImageURI(Uri.parse(headUrl));
            } else {
                mIvTitleLeft.setImageURI("");
                mIvTitleLeft.setBackgroundResource(R.drawable.home_navigationbar_icon_mine);
            }
        }
    }


    @Subscribe
    public void finishLogin(FinishLoginEvent event) {
        showHeader();
    }

    @Subscribe
    public void changeTable(ChangeTableEvent event) {
        // Only a switch to tab index 3 refreshes the header; other indices are ignored.
        if (event.witch == 3) {
            showHeader();
        }
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        showHeader();
    }

    @Subscribe
    public void updataHead(UpdataHeadEvent event) {
        showHeader();
    }
}

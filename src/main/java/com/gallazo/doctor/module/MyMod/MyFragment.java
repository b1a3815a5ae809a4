/*
 * Shows the signed-in user's profile page, with header image, name, sex, age and several counters,
 * and routes taps on its rows to other Activities. initData reads the stored appUserId, fetches
 * the page data and hands the result to showUI; with no stored id it calls showUI(null) to show
 * the signed-out state. The family doctor row first fetches the user record in isAllInfo, then
 * either opens HomeDoctorActivity or prompts through showDialog. Every Otto handler at the end
 * re-runs initData, so the page reloads after login, logout, message, label, favourite or profile
 * changes.
 */
package com.gallazo.doctor.module.MyMod;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_MyPageBean;
import com.gallazo.doctor.bean.response.R_UserBean;
import com.gallazo.doctor.eventbus.AddLabelEvent;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.DelLabelEvent;
import com.gallazo.doctor.eventbus.FinishHomeDoctorEvent;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.MyMessageDelectEvent;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.doctor.eventbus.MyStoreDelectEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.eventbus.UpdataInfoEvent;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.MyMod.HomeDoctor.HomeDoctorActivity;
import com.gallazo.doctor.module.MyMod.Lable.LableActivity;
import com.gallazo.doctor.module.MyMod.MyMessage.MessageListActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.gallazo.doctor.module.MyMod.Setting.SettingActivity;
import com.gallazo.doctor.module.MyMod.Store.StoreActivity;
import com.gallazo.doctor.module.MyMod.Wallet.WalletActivity;
import com.gallazo.doctor.module.MyMod.WorkTime.ChuZhenJiHuaActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

/**
 * 我的页面
 */
public class MyFragment extends BaseFragment {

    /**
     * These eight fields are set by MyFragment$$ViewBinder.bind and nulled by its unbind; showUI
     * dereferences them directly, so it must only run while they are bound.
     */
    @Bind(R.id.sdv_my_header)
    SimpleDraweeView mIvHeader;
    @Bind(R.id.tv_my_name)
    TextView mTvName;
    @Bind(R.id.tv_my_age)
    TextView mTvAge;
    @Bind(R.id.tv_my_xingbie)
    TextView mTvXingBie;
    @Bind(R.id.tv_my_famliydoctor)
    TextView mTvFamliydoctor;
    @Bind(R.id.tv_my_wodebiaoqian)
    TextView mTvBiaoQian;
    @Bind(R.id.tv_my_wodeshoucang)
    TextView mTvShouCang;
    @Bind(R.id.tv_my_wodexiaoxi)
    TextView mTvXiaoXi;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Reads mContext, netManger and the stored user id. A null mContext means nothing is loaded or
     * shown at all, and each call issues a fresh request.
     */
    @Override
    protected void initData() {

        if (mContext != null) {
            // A missing id counts as signed out; showUI(null) then resets the header and labels
            // without a network call.
            if (PreferencesUtils.getString(mContext, "appUserId") == null) {

                showUI(null);

            } else {

                String url = "http://api.app.example/page/me/main/get?userId=" + PreferencesUtils.getString(mContext, "appUserId");

                // On success the whole page is redrawn from the response. On failure the current
                // display stays as it is, and only a toast and a log line appear.
                netManger.requestGet(MyFragment.class, url, null, R_MyPageBean.class, new XinGsonHttpCallBack<R_MyPageBean>() {
                    @Override
                    public void onSuccess(R_MyPageBean r_myPageBean, String back) {
                        showUI(r_myPageBean);
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        UIUtils.showShortToast("信息获取失败");
                        Log.e("errormag", errormsg);
                    }
                });
            }
        }
    }

    /**
     * bean may be null. Each of the first four views falls back on its own when the bean,
     * bean.userInfo or the field itself is missing, giving the placeholder image, the signed-out
     * name, or empty sex and age text.
     */
    private void showUI(R_MyPageBean bean) {

        //顶部 用户信息更新
        if (bean != null && bean.userInfo != null && bean.userInfo.icoImage != null) {
            mIvHeader.setImageURI(bean.userInfo.icoImage);
        } else {
            // Without an icon URL, the placeholder drawable is set as the background instead.
            mIvHeader.setImageURI("");
            mIvHeader.setBackgroundResource(R.drawable.wd_photo);
        }

        if (bean != null && bean.userInfo != null && bean.userInfo.userName != null) {
            mTvName.setText(bean.userInfo.userName);
        } else {
            mTvName.setText("未登录");
        }

        if (bean != null && bean.userInfo != null && bean.userInfo.userSexName != null) {
            mTvXingBie.setText(bean.userInfo.userSexName);
        } else {
            mTvXingBie.setText("");
        }

        if (bean != null && bean.userInfo != null && bean.userInfo.birthDay != null) {
            // The age computed from birthDay gets the unit suffix appended; a null birthDay leaves
            // the age text empty.
            mTvAge.setText(XDateUtil.getAge(bean.userInfo.birthDay) + "岁");
        } else {
            mTvAge.setText("");
        }

        // The counters and doctor status are written only when bean is non-null; with a null bean
        // these four labels keep their current text.
        if (bean != null) {

            if (bean.unreadMessageCount == 0) {
                mTvXiaoXi.setText(bean.unreadMessageCount + " 未读");
            } else {
                // The span covers only the digits. For 12 unread messages the text is "12 未读", the
                // number string "12" has length 2, so characters 0 and 1 turn red and the suffix
                // keeps the default colour.
                SpannableStringBuilder builder = new SpannableStringBuilder(bean.unreadMessageCount + " 未读");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
                builder.setSpan(redSpan, 0, String.valueOf(bean.unreadMessageCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvXiaoXi.setText(builder);
            }

            mTvBiaoQian.setText(bean.labelCount + " 个");
            mTvShouCang.setText(bean.keepCount + " 已收藏");
            // Prefixing an empty string turns doctorStatus into its string form.
            mTvFamliydoctor.setText("" + bean.doctorStatus);
        }

    }

    /**
     * All eight container ids arrive here from the binder's listeners. Most rows pass their target
     * Activity and a flag to isLoginAndDoctor; the settings row opens SettingActivity directly,
     * with no such check.
     */
    @OnClick({R.id.rl_my_personinfo, R.id.ll_my_moneybag, R.id.ll_my_wodexiaoxi, R.id.ll_my_wodebiaoqian, R.id.ll_my_wodeshoucang, R.id.ll_my_chuzhenjihua, R.id.ll_my_famliydoctor, R.id.ll_my_shezhi})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.rl_my_personinfo:
                //个人信息设置界面
                isLoginAndDoctor(PersonInfoResetActivity.class, false);
                break;

            case R.id.ll_my_moneybag:
                //我的钱包
                isLoginAndDoctor(WalletActivity.class, true);
                break;

            case R.id.ll_my_wodexiaoxi:
                //我的消息
                isLoginAndDoctor(MessageListActivity.class, false);
                break;

            case R.id.ll_my_wodebiaoqian:
                //标签管理
                isLoginAndDoctor(LableActivity.class, true);
                break;

            case R.id.ll_my_wodeshoucang:
                //我的收藏
                isLoginAndDoctor(StoreActivity.class, false);
                break;

            case R.id.ll_my_chuzhenjihua:
                //出诊计划
                isLoginAndDoctor(ChuZhenJiHuaActivity.class, true);
                break;

            case R.id.ll_my_famliydoctor:
                //设置家庭医生
                boolean isLogin = isLoginAndDoctor(null, false);

                // No Activity was passed above, so only the returned flag matters here; when it is
                // true, isAllInfo decides which screen, if any, opens.
                if (isLogin) {
                    isAllInfo();
                }
                break;

            case R.id.ll_my_shezhi:
                //设置
                UIUtils.openActivity(mContext, SettingActivity.class);
                break;

        }
    }

    /**
     * 判断个人信息是否完整
     */
    private void isAllInfo() {

        // Fetches the current user by the stored appUserId. A failed request only shows a toast,
        // and nothing opens.
        String url = "http://api.app.example/user/get/" + PreferencesUtils.getString(mContext, "appUserId");

        netManger.requestGet(HomeDoctorActivity.class, url, null, R_UserBean.class, new XinGsonHttpCallBack<R_UserBean>() {
            @Override
            public void onSuccess(R_UserBean r_userBean, String back) {

                // The profile counts as complete only when detail, its idNumber and its
                // description are all non-null; otherwise the user is asked to fill it in.
                if (r_userBean.detail != null && r_userBean.detail.idNumber != null && r_userBean.detail.description != null) {

                    UIUtils.openActivity(mContext, HomeDoctorActivity.class);

                } else {
                    showDialog();
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast("信息获取失败");
            }
        });
    }

    /**
     * 显示弹窗
     */
    private void showDialog() {

        // The dialog is final so both button listeners can dismiss it; shows() at the end of the
        // right-button chain displays it once both buttons are set up.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("个人信息不完整，请完善个人信息！");
        dialog.setLeftStr("取消").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightStr("确定").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leads to the same profile editor that the personal info row opens.
                dialog.dismiss();
                UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
            }
        }).shows();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Each handler ignores the contents of its event and simply reloads the page through initData.
     */
    @Subscribe
    public void finishLogin(FinishLoginEvent event) {

        initData();
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent event) {

        initData();
    }

    @Subscribe
    public void messageDelect(MyMessageDelectEvent event) {
        initData();
    }

    @Subscribe
    public void mstoreDelect(MyStoreDelectEvent event) {

        initData();
    }

    @Subscribe
    public void changeTable(ChangeTableEvent event) {

        // Only a table change with witch equal to 4 reloads; every other value is ignored.
        if (event.witch == 4) {
            initData();
        }
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        initData();
    }

    @Subscribe
    public void finishHomeDoctor(FinishHomeDoctorEvent event) {
        initData();
    }
    @Subscribe
    public void updataHead(UpdataHeadEvent event){
        initData();
    }

    @Subscribe
    public void updataInfo(UpdataInfoEvent event){
        initData();
    }

    @Subscribe
    public void addLabel(AddLabelEvent event){
        initData();
    }

    @Subscribe
    public void delLabel(DelLabelEvent event){
        initData();
    }
}

/*
 * Login screen that signs a user in either by phone and password or through WeChat. It then either
 * sends them to complete their profile or finishes the login. onClick picks the path: the login
 * button sets type "1" and calls doLogin, while the WeChat row runs a WeChat authorization whose
 * success sets type "2", stores the returned ids and calls doLogin. doLogin reads type to choose
 * between validating the form and posting an MD5 of the password, or posting the WeChat unionId
 * and openId. Both requests carry the JPush registration id and app version code. A completed
 * login posts FinishLoginEvent on the Otto bus, and finishLogin closes this screen when that event
 * arrives.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.callback.WechatLoginCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.img_login)
    ImageView mImgLogin;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.img_wechat_login)
    ImageView mImgWechatLogin;
    @Bind(R.id.ll_wechat_login)
    LinearLayout mLlWechatLogin;
    @Bind(R.id.tv_login_forget)
    TextView mTvLoginAfter;

    /**
     * Set in doLogin to the result of HashGeneratorUtils.generateMD5 on the typed password, just
     * before the request is built.
     */
    private String mPassword;
    private String mPhone;

    /**
     * These WeChat fields are copied from the authorization result, then reused in the WeChat
     * request and forwarded to the next screen.
     */
    private String unionid;
    private String openid;
    private String headimgurl;
    private String sex;
    private String registrationID;
    /**
     * Selects the branch in doLogin: "1" means phone and password, "2" means WeChat. Any other
     * value makes doLogin do nothing beyond reading the registration id.
     */
    private String type="1";


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitltlBar();
    }

    private void initTitltlBar() {

        // The title bar's left area closes the screen, and its right area opens BindPhoneActivity
        // with from=2.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // The "from" extra tells the next screen how it was reached: 2 here, 1 and 3 for profile
        // completion, and 4 for an unbound WeChat account.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("from",2);
                UIUtils.openActivity(mContext, BindPhoneActivity.class,bundle);

            }
        });
    }

    /**
     * These ids match the three views the binder gives forwarding listeners, so all three clicks
     * arrive here.
     */
    @OnClick({R.id.btn_login, R.id.ll_wechat_login, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            // type is reset to "1" because an earlier WeChat attempt may have left it at "2".
            case R.id.btn_login:
                //登录
                type="1";
                doLogin();
                break;
            // The WeChat path reaches doLogin only from the asynchronous onComplete callback, not
            // directly from this click.
            case R.id.ll_wechat_login:
                //微信登录
                ShareSdkUtil.weChatLogin(LoginActivity.this, new WechatLoginCallBack() {
                    @Override
                    public void onComplete(Platform platform, int position, HashMap<String, Object> res) {
                        //登录成功,获取用户信息
                        type="2";

                        // If either id is missing from the result, nothing further happens and no
                        // request is sent.
                        if (res.containsKey("unionid")&&res.containsKey("openid")){
                            unionid=(String)res.get("unionid");
                            openid=(String)res.get("openid");
                            headimgurl=(String) res.get("headimgurl");
                            // sex is read as an Integer and turned into a string, so a value of 1
                            // becomes "1".
                            sex=""+((Integer) res.get("sex")).intValue();
                            doLogin();
                        }


                    }

                    // Authorization errors and cancellations are ignored, and the screen stays as
                    // it is.
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                break;
            case R.id.tv_login_forget:
                //忘记密码
                UIUtils.openActivity(mContext, ResetPassWordActivity.class);
                break;
        }
    }


    /**
     * 登录
     */
    private void doLogin() {
        // Fetched on every attempt and sent as deviceIdentification in both branches.
        registrationID = JPushInterface.getRegistrationID(mContext);

        if (type.equals("1")){
            // The checks run in order, and the first failure shows a toast and sends nothing. The
            // emptiness checks use untrimmed text, so "   " in the phone field passes the first
            // check but fails the next one, because its trimmed length is 0, not 11.
            if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
                mEtUsername.requestFocus();
            } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
                mEtPassword.requestFocus();

            } else if (mEtUsername.getText().toString().trim().length() != 11) {
                UIUtils.showShortToast("请输入11位手机号");
                mEtUsername.requestFocus();

            } else if (mEtPassword.getText().toString().trim().length() > 32 || mEtPassword.getText().toString().trim().length() < 6) {
                // Unlike the other checks, this failure does not move focus.
                UIUtils.showShortToast("密码长度为6-32位字符");

            } else {


                try {

                    // The untrimmed password text is hashed, while its length was checked on the
                    // trimmed text.
                    mPassword = HashGeneratorUtils.generateMD5(mEtPassword.getText().toString());
                } catch (HashGenerationException e) {
                    e.printStackTrace();
                }

                // Both callbacks below dismiss this dialog.
                mLoadingDialog.show();

                Map<String, Object> map = new HashMap<String, Object>();

                // The phone number is sent untrimmed, as typed.
                map.put("mobilePhone", mEtUsername.getText().toString());
                map.put("password", mPassword);
                map.put("deviceIdentification", registrationID);
                map.put("versionCode", AppUtils.getVerCode(mContext));

                netManger.requestPost(LoginActivity.class, "https://api.clinic-platform.example/account/validate/password/1/1", map, R_LoginBean.class, new XinJsonBodyHttpCallBack<R_LoginBean>() {
                    @Override
                    public void success(R_LoginBean r_loginBean, String json) {
                        Log.e("用户名密码登录","登录成功"+json);
                        mLoadingDialog.dismiss();
                        // When isNeedImprove is "1", the user goes to profile completion with the
                        // response bean and from=1, and this screen stays open. Otherwise the chat
                        // login runs, the info is saved, and the screen closes.
                        if (r_loginBean.isNeedImprove != null && "1".equals(r_loginBean.isNeedImprove)) {
                            //需要完善个人信息
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("bean",r_loginBean);
                            bundle.putInt("from",1);
                            UIUtils.openActivity(mContext,PerfectPersonalInfoActivity.class,bundle);
                        } else {
                            doLoginHuanXin(r_loginBean);
                            saveLoadInfo(r_loginBean);
                            // FinishLoginEvent also reaches this activity's own finishLogin, so
                            // this screen is finished through that handler as well as by the next
                            // line.
                            BusProvider.getBus().post(produceModifyLoginEvent());
                            finish();
                        }

                    }

                    @Override
                    public void failed(int i, String s) {
                        Log.e("用户名密码登录","登录失敗"+s);
                        mLoadingDialog.dismiss();
                        UIUtils.showLongToast(s);
                    }
                });

            }
        }else if (type.equals("2")){
            // The WeChat branch sends only the WeChat ids plus device id and version code, without
            // any form checks.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("unionId",unionid);
            map.put("openId",openid);
            map.put("deviceIdentification", registrationID);
            map.put("versionCode", AppUtils.getVerCode(mContext));

            netManger.requestPost(LoginActivity.class, "https://api.clinic-platform.example/account/validate/socialized/wechat/1/1", map, R_LoginBean.class, new XinJsonBodyHttpCallBack<R_LoginBean>() {
                @Override
                public void success(R_LoginBean r_loginBean, String json) {
                    Log.e("微信登录","登录成功"+json);
                    mLoadingDialog.dismiss();
                    if (r_loginBean.isNeedImprove != null && "1".equals(r_loginBean.isNeedImprove)) {
                        //需要完善个人信息
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("bean",r_loginBean);
                        // The WeChat avatar and sex are forwarded so the profile screen (from=3)
                        // has them.
                        bundle.putString("headimgurl",headimgurl);
                        bundle.putString("sex",sex);
                        bundle.putInt("from",3);
                        UIUtils.openActivity(mContext,PerfectPersonalInfoActivity.class,bundle);
                    } else {
                        // There is no explicit finish() here; this screen closes when the posted
                        // FinishLoginEvent reaches finishLogin.
                        doLoginHuanXin(r_loginBean);
                        saveLoadInfo(r_loginBean);
                        BusProvider.getBus().post(produceModifyLoginEvent());
                    }



                }

                @Override
                public void failed(int i, String s) {
                    Log.e("微信登录","登录失敗"+s);
                    mLoadingDialog.dismiss();
                    // Code 531 leads to BindPhoneActivity with from=4 and all WeChat values, so
                    // the account can be linked to a phone. Any other failure code just shows a
                    // generic toast.
                    if (i==531){
                        Bundle bundle=new Bundle();
                        bundle.putInt("from",4);
                        bundle.putString("openId",openid);
                        bundle.putString("unionId",unionid);
                        bundle.putString("headimgurl",headimgurl);
                        bundle.putString("sex",sex);
                        UIUtils.openActivity(mContext,BindPhoneActivity.class,bundle);

                    }else {
                        UIUtils.showLongToast("微信登录失败");
                    }

                }
            });
        }

    }



    @Override
    protected boolean needEventBus() {
        return true;
    }
    /**
     * A new event object is created for every post.
     */
    private FinishLoginEvent produceModifyLoginEvent() {
        return new FinishLoginEvent();
    }
    /**
     * Closes this screen whenever a FinishLoginEvent is posted, whether by this activity's success
     * handlers or by any other poster on the bus.
     */
    @Subscribe
    public void finishLogin(FinishLoginEvent finishLoginEvent){

        finish();
    }
}

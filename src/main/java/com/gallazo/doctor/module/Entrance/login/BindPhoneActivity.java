/*
 * Registers a user with phone, verification code and password, or, when opened from a WeChat
 * login, registers and binds the phone to that WeChat account. initView reads the launch extras,
 * and a from value of 4 switches to the WeChat path and keeps the openId, unionId, avatar URL and
 * sex. The get-code button requests a code for the phone and starts a 60 second countdown that
 * re-enables it. The next button validates the input and calls register, whose reply either opens
 * the profile completion screen or logs in with the same phone and password through doLogin.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_GetCodeBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.bean.response.R_RegisterBean;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.RegexUtils;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_identify)
    EditText mEtIdentify;
    @Bind(R.id.img_register_check)
    ImageView mImgRegisterCheck;
    @Bind(R.id.tv_article)
    TextView mTvArticle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.iv_password_see)
    ImageView mPasswordSee;
    /**
     * Set only in initView when from is 4; register and the profile-screen bundle read it to add
     * the WeChat values.
     */
    boolean isWeChat = false;
    /**
     * openid, unionid, headimgurl and sex come from the launch extras on the WeChat path and stay
     * null on the phone path.
     */
    String openid;
    String unionid;
    String headimgurl;
    String sex;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initTitltlBar();
        // The code box stays disabled until getCode's request succeeds, so no code can be typed
        // before one has been asked for.
        mEtCode.setEnabled(false);
        // The launching intent must carry extras; a missing from key reads as 0 and takes the
        // plain phone path.
        Bundle bundle = getIntent().getExtras();
        int from = bundle.getInt("from");
        //从微信登录跳转而来
        if (4 == from) {
            isWeChat = true;
            openid = bundle.getString("openId");
            unionid = bundle.getString("unionId");
            headimgurl = bundle.getString("headimgurl");
            sex = bundle.getString("sex");
        }
    }

    //获取验证码
    private void getCode() {
        // Only the length of the text is checked here; a 10 character entry shows the length toast
        // and sends no request.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast("手机号码必须为11位数字");
        } else {
            // The button is disabled and the countdown started before the reply arrives, so it
            // stays locked for the full 60 seconds even when the request fails; onFinish
            // re-enables it.
            mBtnGetcode.setEnabled(false);
            startCountDown();
            Map<String, Object> params = new HashMap<>();
            params.put("clientType", "1");
            params.put("mobilePhone", mEtPhone.getText().toString());
            netManger.requestPost(BindPhoneActivity.class,
                    "http://api.service.example/account/verification/code/1/generate", params, R_GetCodeBean.class,
                    new XinJsonBodyHttpCallBack<R_GetCodeBean>() {
                        @Override
                        public void success(R_GetCodeBean getCodeBean, String s) {
                            // On success the server message only goes to the log, and the code box
                            // is opened for typing.
                            XLog.e("getcode", getCodeBean.response.message);
                            mEtCode.setEnabled(true);
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            UIUtils.showLongToast(errormsg);
                        }
                    });
        }
    }
    //进行注册
    private void inDentify() {
        // The checks run in order and stop at the first failure, each with its own toast: phone
        // empty, phone not 11 characters, code empty, code not 4 characters, password empty,
        // trimmed password outside 6 to 32, then the character pattern.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone));
        } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));

        } else if (mEtCode.getText().toString().length() != 4) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));
        } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
        } else if (mEtPassword.getText().toString().trim().length() > 32 || mEtPassword.getText().toString().trim().length() < 6) {
            UIUtils.showShortToast("密码长度为6-32位字符");
        } else {
            // Letters, digits and underscore only, 6 to 32 of them; "abc_123" passes, "abc-123"
            // fails on the hyphen.
            String  passWordRegEx = "^[a-zA-Z0-9_]{6,32}$";
            if (!RegexUtils.isMatch(passWordRegEx, mEtPassword.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password));
            } else {
                register();
            }
        }
    }
    //进行微信注册  或者手机注册
    private void register() {
        // The dialog stays up until a reply: the failed callback and the profile branch dismiss
        // it, while the direct-login branch leaves that to doLogin.
        mLoadingDialog.show();
        String mPassword = null;
        try {
            // The request carries an MD5 hash of the typed password rather than the text itself.
            mPassword = HashGeneratorUtils.generateMD5(mEtPassword.getText().toString());
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "1");
        params.put("password", mPassword);
        params.put("verificationCode", mEtCode.getText().toString());
        params.put("mobilePhone", mEtPhone.getText().toString());
        // Only the WeChat path adds openId, unionId and platform, so the same request serves plain
        // registration and binding a phone to a WeChat account.
        if (isWeChat) {
            params.put("openId", openid);
            params.put("unionId", unionid);
            params.put("platform", "1");
        }
        netManger.requestPost(BindPhoneActivity.class,
                "http://api.service.example/account/register", params, R_RegisterBean.class,
                new XinJsonBodyHttpCallBack<R_RegisterBean>() {

                    @Override
                    public void success(R_RegisterBean registerBean, String s) {
                        Log.e("用户注册/微信绑定手机号", "-------" + s);
                        UIUtils.showShortToast("注册成功");
                        // "1".equals handles a null isNeedImprove: only the exact value "1" opens
                        // PerfectPersonalInfoActivity with the new id and the credentials, and any
                        // other value logs in at once.
                        if ("1".equals(registerBean.detail.isNeedImprove)) {
                            //跳转侧完善个人信息页面
                            mLoadingDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", registerBean.detail.id);
                            bundle.putString("username", mEtPhone.getText().toString().trim());
                            bundle.putString("password", mEtPassword.getText().toString().trim());
                            // from is 4 for the WeChat path and 2 for the phone path, telling the
                            // next screen how the user came; the WeChat path also passes avatar
                            // and sex.
                            if (isWeChat) {
                                bundle.putInt("from", 4);
                                bundle.putString("headimgurl",headimgurl);
                                bundle.putString("sex", sex);
                            } else {
                                bundle.putInt("from", 2);
                            }
                            UIUtils.openActivity(mContext, PerfectPersonalInfoActivity.class, bundle);
                            // The timer is cancelled before finish so its ticks stop updating the
                            // button of a closed screen.
                            mTimer.cancel();
                            finish();
                        } else {
                            //直接登录用户
                            doLogin();
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                        Log.e("绑定失败", "-------" + errormsg);
                        UIUtils.showLongToast(errormsg);

                    }
                });
    }
    //手机号密码登录
    private void doLogin() {
        String mPassword = "";
        try {
            mPassword = HashGeneratorUtils.generateMD5(mEtPassword.getText().toString());
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobilePhone", mEtPhone.getText().toString());
        params.put("password", mPassword);
        // Login also sends the JPush registration id and the app version code along with phone and
        // hashed password.
        params.put("deviceIdentification", JPushInterface.getRegistrationID(mContext));
        params.put("versionCode", AppUtils.getVerCode(mContext));
        // Unlike the two requests above, this one passes LoginActivity.class as its first
        // argument.
        netManger.requestPost(LoginActivity.class,
                "http://api.service.example/account/validate/password/1/1", params, R_LoginBean.class,
                new XinJsonBodyHttpCallBack<R_LoginBean>() {

                    @Override
                    public void success(R_LoginBean bean, String s) {
                        Log.e("用户名密码登录", "登录成功");
                        mLoadingDialog.dismiss();
                        // doLoginHuanXin and saveLoadInfo both take the reply bean before
                        // FinishLoginEvent is posted and this screen closes.
                        doLoginHuanXin(bean);
                        saveLoadInfo(bean);
                        BusProvider.getBus().post(new FinishLoginEvent());//发送事件关闭loginActiviti
                        mTimer.cancel();
                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        Log.e("用户名密码登录", "登录失敗" + errormsg);
                        mLoadingDialog.dismiss();
                        // Registration has already succeeded here, so a failed login closes this
                        // screen with only a log entry and no toast.
                        finish();
                    }
                });
    }

    @OnClick({R.id.iv_password_see, R.id.tv_article, R.id.btn_next, R.id.btn_getcode})
    public void onClik(View v) {
        // One handler serves all four views wired in the view binder; the case is picked by view
        // id.
        switch (v.getId()) {
            case R.id.btn_getcode:
                getCode();
                break;
            case R.id.tv_article:
                Bundle bundle = new Bundle();
                // The article link opens H5WebViewActivity with witch set to 1 as its only input.
                bundle.putInt("witch", 1);
                UIUtils.openActivity(mContext, H5WebViewActivity.class, bundle);
                break;
            case R.id.iv_password_see:
                // The test compares against the same literal the else branch sets, so taps
                // alternate: when the field holds any other type, a tap sets that literal and
                // shows the open-eye icon, and the next tap restores text plus password and the
                // closed-eye icon.
                if (mEtPassword.getInputType() == 0x00000090) {
                    mPasswordSee.setImageResource(R.drawable.icon_password_nosee);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPasswordSee.setImageResource(R.drawable.icon_password_yessee);
                    this.mEtPassword.setInputType(0x00000090);
                }
                break;
            case R.id.btn_next:
                inDentify();
                break;
            default:
                break;
        }
    }

    private void initTitltlBar() {
        // The back arrow does what onBackPressed does: cancel the timer, then finish.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                finish();
            }
        });
    }

    /**
     * 获取验证码定时器
     **/
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        // Ticks once a second for 60 seconds; with 59500 ms left, integer division shows "59s".
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Sets the resend label and re-enables the button that getCode disabled.
            mBtnGetcode.setText("重发");
            mBtnGetcode.setEnabled(true);
        }
    };

    public void startCountDown() {
        // Called only from getCode, after the button is disabled, so a second run cannot be
        // started from the button before onFinish.
        mTimer.start();
    }

    public void stopCountDown() {
        // cancel stops the ticks without calling onFinish, so this sets the resend label itself
        // but leaves the button's enabled state as it is.
        mTimer.cancel();
        mBtnGetcode.setText("重发");
    }
    @Override
    public void onBackPressed() {
        // Closes directly after stopping the timer instead of calling the base back handling.
        if (mTimer != null) {
            mTimer.cancel();
        }
        finish();
    }
}

/*
 * Lets a user reset the password with a phone number and an SMS-style verification code. The
 * get-code button checks the phone number, disables itself behind a 60-second countdown, and posts
 * a request for a code. The reset button checks the phone, the code and the twice-typed new
 * password in order, then posts the MD5 of the password with the code and phone. What happens on
 * success depends on whether a phone number arrived in the intent extras. A LoginOutEvent from the
 * event bus cancels the timer, opens the login screen and closes this one.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_GetCodeBean;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.RegexUtils;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码
 */

public class ResetPassWordActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.ll_code)
    LinearLayout mLlCode;
    @Bind(R.id.et_reset_set)
    EditText mEtResetSet;
    @Bind(R.id.et_reset_identify)
    EditText mEtResetIdentify;
    @Bind(R.id.btn_reset)
    Button mBtnReset;
    /**
     * Set only from the "phone" intent extra; non-null means the screen was opened for a known
     * number, which locks the phone field and makes success end in a logout dialog.
     */
    String mobilePhone;

    /**
     * Runs for 60 s, ticking every second. onTick shows whole seconds left, e.g. 45500 ms / 1000
     * gives "45s".
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // onFinish restores the label and re-enables the button that startCountDown disabled.
            mBtnGetcode.setText("重发");
            mBtnGetcode.setEnabled(true);
        }
    };


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        initTitltlBar();
        // Extras may be absent, so they are checked before the phone is read; the field is then
        // disabled so the reset applies to that number.
        if (getIntent().getExtras() != null) {
            mobilePhone = getIntent().getExtras().getString("phone");
            if (mobilePhone != null) {
                mEtPhone.setText(mobilePhone);
                mEtPhone.setEnabled(false);
            }
        }

    }


    /**
     * 处理toolbar
     */
    private void initTitltlBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获得验证码
     */
    private void getCode() {
        // Checks run in order and stop at the first failure: empty first, then length. Only the
        // character count of 11 is tested here.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast("手机号码必须为11位数字");
        } else {

            // The countdown starts before the request is sent, so the button stays disabled for
            // the full minute even if failed() is called.
            startCountDown();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("clientType", "1");
            params.put("mobilePhone", mEtPhone.getText().toString());

            netManger.requestPost(BindPhoneActivity.class, "http://api.service.example/account/verification/code/1/generate", params, R_GetCodeBean.class, new XinJsonBodyHttpCallBack<R_GetCodeBean>() {

                @Override
                public void success(R_GetCodeBean getCodeBean, String response) {
                    XLog.e("getcode", getCodeBean.response.message);
                }

                @Override
                public void failed(int errno, String errormsg) {
                    UIUtils.showLongToast(errormsg);

                }

            });
        }
    }

    /**
     * 验证
     */
    private void inDentify() {
        // Each branch shows one toast and stops, so the user sees only the first problem. Phone
        // must be 11 characters and code exactly 4.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone));
        } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));
        } else if (mEtCode.getText().toString().length() != 4) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));

        } else {
            // Allows 6 to 32 letters, digits or underscores: "abc_12" passes, "abc12" (five
            // characters) and "abc-123" fail.
            String passWordRegEx = "^[a-zA-Z0-9_]{6,32}$";
            if (TextUtils.isEmpty(mEtResetSet.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
            } else if (!RegexUtils.isMatch(passWordRegEx, mEtResetSet.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password));
            } else if (TextUtils.isEmpty(mEtResetIdentify.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_identify_isempty));
            } else if (!mEtResetSet.getText().toString().equals(mEtResetIdentify.getText().toString())) {
                UIUtils.showLongToast(getResources().getString(R.string.tip_login_identify_erro));
            } else {
                register();
            }

        }
    }

    /**
     * 提交新密码
     */
    private void register() {

        String mPassword = null;
        try {
            // The hash of the new password is what goes into the request, not the typed text.
            mPassword = HashGeneratorUtils.generateMD5(mEtResetSet.getText().toString());
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }


        String url = "http://api.service.example/account/password/change";

        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "1");
        params.put("password", mPassword);
        params.put("verificationCode", mEtCode.getText().toString());
        params.put("mobilePhone", mEtPhone.getText().toString());

        Log.e("开始修改", "开始修改");

        netManger.requestPost(BindPhoneActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {

            @Override
            public void success(R_BaseBean registerBean, String response) {
                // For a known number the dialog leads to logout. Otherwise the timer is cancelled
                // before finish so it stops updating this screen's button.
                if (mobilePhone != null) {
                    showLoginOutDailog();
                } else {
                    Log.e("修改密码", "-------" + response);
                    UIUtils.showShortToast("修改成功");
                    mTimer.cancel();
                    finish();
                }


            }

            @Override
            public void failed(int errno, String errormsg) {
                Log.e("修改", "-------" + errormsg);
                UIUtils.showLongToast(errormsg);

            }
        });


    }


    /**
     * Both buttons come here through the listeners set in the view binder, and the view id picks
     * the action.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_reset})
    public void onClik(View v) {

        switch (v.getId()) {
            case R.id.btn_getcode:
                //获取验证码
                getCode();
                break;
            case R.id.btn_reset:  //重置密码
                //验证
                inDentify();

                break;
            default:


                break;

        }


    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Disabling the button before starting the timer blocks further code requests until
        // onFinish or stopCountDown re-enables it.
        mBtnGetcode.setEnabled(false);
        mTimer.start();
    }

    /**
     * 重置倒计时
     */
    public void stopCountDown() {
        // Does by hand what onFinish does after the full minute, returning the button to its
        // resend state at once.
        mTimer.cancel();
        mBtnGetcode.setText("重发");
        mBtnGetcode.setEnabled(true);
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts this screen into the event bus, which Loginout relies on to receive
        // LoginOutEvent.
        return true;
    }

    @Subscribe
    public void Loginout(LoginOutEvent event) {
        // The timer is cancelled first so it does not keep updating a closing screen.
        mTimer.cancel();
        UIUtils.openActivity(mContext, LoginActivity.class);
        finish();

    }

    /**
     * 修改密码成功提示框
     */
    private void showLoginOutDailog() {
        // Only the right button gets a label. It dismisses the dialog and calls
        // LoginOutHelper.loginout, while the left listener only dismisses it.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("密码修改成功，请重新登录！").setRightStr("确定");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoginOutHelper.loginout(mContext, true);
            }
        }).shows();

    }
}

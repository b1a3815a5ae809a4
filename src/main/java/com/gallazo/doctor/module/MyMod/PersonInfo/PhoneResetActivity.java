/*
 * Lets the user replace the account's phone number. It shows the old number from the launching
 * intent, requests a verification code for the new number, then posts the old number, new number
 * and code to the update endpoint. Both buttons go through onClik, which runs isOk before calling
 * getCode or xiugaiPhone. Requesting a code locks the button behind a 60-second countdown, and the
 * code field is enabled only once that request succeeds. After a successful update, an
 * UpdataPhoneEvent carrying the new number goes out on the bus and the screen closes.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_GetCodeBean;
import com.gallazo.doctor.eventbus.UpdataPhoneEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.Entrance.login.BindPhoneActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PhoneResetActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_phone)
    TextView mTvOldPhone;
    @Bind(R.id.et_new_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.btn_reset)
    Button mBtnNext;

    String oldphone;


    /**
     * One timer instance runs 60000 ms in 1000 ms ticks. With 42500 ms left, integer division
     * shows "42s". onFinish swaps in the resend label and re-enables the button.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            mBtnGetcode.setText("重发");
            mBtnGetcode.setEnabled(true);
        }
    };

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_phone_reset;
    }

    @Override
    protected void initView() {
        // The launching intent is expected to carry the current number under the "phone" extra.
        // That value is later sent as oldMobilePhone.
        oldphone = getIntent().getExtras().getString("phone");
        mTvOldPhone.setText(oldphone);
        initTitle();
        // Stays disabled until getCode's request succeeds, so no code can be typed before one was
        // requested.
        mEtCode.setEnabled(false);
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_getcode, R.id.btn_reset})
    public void onClik(View v) {
        // Requesting a code only needs a valid phone. Resetting also needs a non-empty code.
        switch (v.getId()) {
            case R.id.btn_getcode:
                if (isOk(false)) {
                    getCode();
                }
                break;
            case R.id.btn_reset:
                if (isOk(true)) {
                    xiugaiPhone();
                }
                break;
        }
    }

    /**
     * Sends the user id from preferences, the old number from the intent, and the trimmed new
     * number and code.
     */
    private void xiugaiPhone() {
        String url = "https://api.sample-health.example/user/online/phone/update";
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("oldMobilePhone", oldphone);
        params.put("mobilePhone", mEtPhone.getText().toString().trim());
        params.put("verificationCode", mEtCode.getText().toString().trim());
        netManger.requestPost(PhoneResetActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack <R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("修改成功");
                UpdataPhoneEvent event = new UpdataPhoneEvent();
                // The event takes the new number from the field, not from the server response.
                event.phone = mEtPhone.getText().toString().trim();
                BusProvider.getBus().post(event);
                // Cancelling stops later ticks from updating the button after the activity
                // finishes.
                if (mTimer != null)
                    mTimer.cancel();
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg + "");
            }
        });
    }

    private void getCode() {
        // The button is locked and the countdown started before the request is sent, whatever its
        // outcome.
        startCountDown();
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "1");
        params.put("mobilePhone", mEtPhone.getText().toString());
        netManger.requestPost(BindPhoneActivity.class, "https://api.sample-health.example/account/verification/code/1/generate", params, R_GetCodeBean.class, new XinJsonBodyHttpCallBack <R_GetCodeBean>() {
            @Override
            public void success(R_GetCodeBean getCodeBean, String response) {
                XLog.e("getcode", getCodeBean.response.message);
                mEtCode.setEnabled(true);
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    public void startCountDown() {
        mBtnGetcode.setEnabled(false);
        mTimer.start();
    }

    /**
     * The checks stop at the first failure and show one toast. Empty phone gives false. A
     * 10-character phone gives the length toast and false. An 11-character phone with isCode false
     * gives true. With isCode true and a code of "  ", trimming leaves it empty, so the result is
     * false. The phone check counts characters only and does not trim.
     */
    private boolean isOk(boolean isCode) {
        boolean isOk = false;
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast("手机号码必须为11位数字");
        } else if (isCode) {
            if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                UIUtils.showShortToast("请输入验证码");
            } else {
                isOk = true;
            }
        } else {
            isOk = true;
        }
        return isOk;
    }
}

/*
 * Second step of the record form: takes an id number, an 11-character phone number and a
 * 4-character SMS code, and after a confirmation dialog passes them to the host activity as step
 * 2. The code field starts disabled and is enabled only once the get-code request succeeds.
 * Requesting a code also disables the button and starts a 60 second countdown that re-enables it.
 * isCode and isOk fill the phonenumber, idnumber and phonecode fields that getValue later reads,
 * so the map carries the values from the last validation.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_GetCodeBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.Entrance.login.BindPhoneActivity;
import com.gallazo.doctor.utils.IdNumberUtils;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:建档的第二个Fragment
 */
public class JianDangTwoFragment extends BaseFragment {
    @Bind(R.id.et_jiandang_idnumber)
    EditText mEtIdNumber;
    @Bind(R.id.et_jiandang_phonenumber)
    EditText mEtPhone;
    @Bind(R.id.et_jiandang_phonenumber1)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtCode;


    //定义接口回调
    private OnNextClickedListener mListener;
    /**
     * These three are set as a side effect of validation and are not read from the views when the
     * map is built.
     */
    private String idnumber;
    private String phonenumber;
    private String phonecode;



    @Override
    protected int getLayoutId() {
        return R.layout.jiandang_two_fragment;
    }

    @Override
    protected void initView() {
        if(getActivity() instanceof OnNextClickedListener){
            mListener= (OnNextClickedListener) getActivity();
        }
        // Stops the user from typing a code before one has been requested successfully.
        mEtCode.setEnabled(false);
    }
    @OnClick({R.id.btn_next, R.id.btn_getcode})
    public void  onClick(View v){
        switch (v.getId()){
            case R.id.btn_next:
                if(isOk()){
                    // The step is handed on only after the user confirms in the dialog.
                    showPopDialog();
                }
                break;
            case R.id.btn_getcode:
                if(isCode()){
                    getCode();
                }
                break;
        }
    }

    /**
     * The dialog warns that the record cannot be changed once created. Cancel just closes it;
     * continue closes it and passes 2 with the map to the host.
     */
    private void showPopDialog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("签约建档信息创建后将不可修改，是否继续？");
        dialog.setLeftStr("取消")
                .setRightStr("继续");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mListener.onClick(2,getValue());
                    }
                }).shows();
    }

    private Map<String,Object> getValue() {
        Map<String,Object> params=new HashMap<>();
        params.put("userPhone",phonenumber);
        params.put("idNumber",idnumber);
        params.put("verificationCode",phonecode);
        return params;
    }

    private boolean isCode() {
        phonenumber=mEtPhone.getText().toString().trim();
        if(phonenumber==null||"".equals(phonenumber)){
            UIUtils.showLongToast("请输入手机号码");
            return false;
        }
        // Only the length is checked, so any 11 characters pass. For example, 13800000000 passes
        // and the 10-character 1380000000 is rejected.
        if(phonenumber.length()!=11){
            UIUtils.showLongToast("请输入11位手机号码");
            return false;
        }
        return  true;
    }

    private boolean isOk() {
        idnumber = mEtIdNumber.getText().toString().trim();
        if(TextUtils.isEmpty(idnumber)){
            UIUtils.showShortToast("请输入身份证号");
            return false;
        }
        try {
            if(!IdNumberUtils.IDCardValidate(idnumber)){
                UIUtils.showShortToast("请输入正确身份证号");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reusing isCode both checks the phone and stores it in phonecode's sibling field
        // phonenumber for getValue.
        if(!isCode()){
            return false;
        }
        phonecode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mEtCode.getText().toString())) {  //验证码为空
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));
            return false;
        }
        // Compares the length of the raw text, not the trimmed phonecode, with 4: "1234" passes
        // and "123" fails.
        if (mEtCode.getText().toString().length() != 4) {    //验证码不是4位数
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));
            return false;
        }
        return true;
    }

    private void getCode() {
        // The button is disabled and the countdown started before the request is sent, so it stays
        // locked for the full minute whether or not the request succeeds.
        mBtCode.setEnabled(false);
        startCountDown();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobilePhone", phonenumber);
        netManger.requestPost(BindPhoneActivity.class, "https://api.service.example/account/verification/code/2/generate", params, R_GetCodeBean.class, new XinJsonBodyHttpCallBack<R_GetCodeBean>() {
            @Override
            public void success(R_GetCodeBean getCodeBean, String response) {
                Log.e("getcode", getCodeBean.response.message);

                // The code field is enabled only here, so a failed request leaves it disabled
                // until a later request succeeds.
                mEtCode.setEnabled(true);
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);

            }
        });
    }
    /**
     * Counts down 60 seconds in 1 second ticks. onTick shows the remaining whole seconds by
     * integer division, so 42500 ms left shows 42s.
     */
    CountDownTimer mTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtCode.setText(millisUntilFinished / 1000 +"s");
        }

        @Override
        public void onFinish() {
            // When the count ends, the button is relabelled and re-enabled so another code can be
            // requested.
            mBtCode.setText("重发");
            mBtCode.setEnabled(true);
        }
    };

    public void startCountDown(){
            mTimer.start();
    }
}

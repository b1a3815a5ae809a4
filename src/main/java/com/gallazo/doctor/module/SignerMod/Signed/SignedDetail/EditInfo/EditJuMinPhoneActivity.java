/*
 * Lets the user change a resident's mobile phone number after entering the resident's ID number;
 * both values are sent with the user id from the launching intent. initView reads the AppUserBean
 * extra "bean" and keeps its appUserId, and initTitle wires the title bar: back closes the screen,
 * the right area runs isOk and then updatePhone. On success the new number is posted on the event
 * bus and the screen closes. On error codes 541 or 542 the server message appears in a dialog.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.UpdataJuMinPhoneEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.IdNumberUtils;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class EditJuMinPhoneActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_editjumin_phone_idnumber)
    EditText mEtIdNumber;
    @Bind(R.id.et_editjumin_phone_phonenumber)
    EditText mEtPhoneNumber;

    /**
     * Set once in initView from the intent extra and sent as appUserId in every update request.
     */
    String appUserId;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_editjumin_phone;
    }

    @Override
    protected void initView() {
        // Requires the intent to carry extras with a Serializable AppUserBean under "bean";
        // without them this line throws and the screen cannot start.
        AppUserBean bean = (AppUserBean) getIntent().getExtras().getSerializable("bean");
        appUserId=bean.appUserId;
        initTitle();
    }


    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when isOk accepts both inputs; isOk shows its own
                // toast when it rejects them.
                if (isOk())
                    updatePhone();


            }
        });
    }


    private void updatePhone() {
        String url = "https://api.clinic.example/user/offline/phone/update";
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", appUserId);
        // Both values are trimmed exactly as isOk trims them, so the text that was validated is
        // the text that is sent.
        map.put("idNumber", mEtIdNumber.getText().toString().trim());
        map.put("mobilePhone", mEtPhoneNumber.getText().toString().trim());
        netManger.requestPost(EditJuMinPhoneActivity.class, url, map, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String reponse) {

                UIUtils.showShortToast("修改成功");
                UpdataJuMinPhoneEvent updataJuMinPhoneEvent=new UpdataJuMinPhoneEvent();
                // The number is read from the field again when the response arrives, not captured
                // when the request was sent, so subscribers get the field's text at that moment.
                updataJuMinPhoneEvent.phoneNumber=mEtPhoneNumber.getText().toString().trim();
                BusProvider.getBus().post(updataJuMinPhoneEvent);

                finish();
                }

            @Override
            public void failed(int errno, String errormsg) {
                // only these error codes are shown to the user in a dialog
                if (errno==541||errno==542){
                    showDialog(errormsg);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with one toast: empty ID, empty
     * phone, ID rejected by IdNumberUtils.IDCardValidate, then a phone that is not exactly 11
     * characters. For example, "1380000000" trims to length 10 and is refused. Only the length is
     * checked here, not whether the characters are digits.
     */
    private boolean isOk() {
        boolean success = false;
        if (TextUtils.isEmpty(mEtIdNumber.getText().toString().trim())) {
            UIUtils.showShortToast("请输入居民身份证");
        } else if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            UIUtils.showShortToast("请输入新手机号");
        } else {
            try {
                if (!IdNumberUtils.IDCardValidate(mEtIdNumber.getText().toString().trim())) {
                    UIUtils.showShortToast("请输入正确的身份证号");
                    return success;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return success;
            }
            if (mEtPhoneNumber.getText().toString().trim().length() != 11) {
                UIUtils.showShortToast("请输入11位手机号");
            } else {
                success=true;
            }
        }
        return success;
    }
    /**
     * Shows a one-button notice holding msg. The dialog is final so the button's listener can
     * dismiss it.
     */
    private void showDialog(String msg) {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr(msg);
        dialog.setRightStr("我知道了").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).shows();
    }

}

/*
 * Collects a person's name, ID number, phone, birthday, sex and two address lines for offline
 * signing registration, and sends them to the server in two requests. On submit, isOk trims and
 * checks every input and keeps it in a field. jiaoYan then posts the phone and ID for validation,
 * and only its failure code 533 opens a confirm dialog whose continue button calls saveInfo.
 * saveInfo posts every field plus the doctor's stored appUserId. On success it opens the finished
 * screen and closes this one.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_SaveJianDangBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SignJianDangActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_jiandang_name)
    EditText mEtName;
    @Bind(R.id.et_jiandang_idnumber)
    EditText mEtIdNumber;
    @Bind(R.id.et_jiandang_phonenumber)
    EditText mEtPhone;
    @Bind(R.id.et_jiandang_jiedao)
    EditText mEtJieDao;
    @Bind(R.id.et_jiandang_xiangxi)
    EditText mEtXiangXi;
    @Bind(R.id.tv_jiandang_birthday)
    TextView mTvBirthday;
    @Bind(R.id.rg_jiandang_sex)
    RadioGroup mSex;
    private String name;//姓名
    private String idnumber;//身份证号
    private String phonenumber;//电话号码
    private String birthday;//出生日期
    private String jiedao;//街道地址
    private String xiangxi;//详细地址
    /**
     * Starts as the same id the male radio sets, so an untouched radio group sends that id.
     */
    private String sex = "d5639310-683f-11e7-a274-02004c4f4f50";//性别

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signjiandang;
    }

    @OnClick({R.id.tv_jiandang_birthday,R.id.ll_signjiandang_submit})
    public void OnClick(View view){
        // Both clicks arrive through the binder. Any other id does nothing.
        switch (view.getId()){
            case R.id.tv_jiandang_birthday:
                // The picker is handed mTvBirthday, whose text isOk later reads as the birthday,
                // so an unpicked date blocks submission.
                DateUtils.showTimePicker(this,1,mTvBirthday, DateUtils.getCurrenYear());
                break;
            case R.id.ll_signjiandang_submit:
                // isOk must run first, because it fills the fields that jiaoYan and saveInfo read.
                if (isOk()){
                    jiaoYan();
                }
                break;
        }

    }

    /**
     * 身份证校验
     */
    private void jiaoYan() {
        // Only the phone and ID number go to validation. The other fields wait for saveInfo.
        Map<String,Object> params = new HashMap<>();
        params.put("userPhone",phonenumber);
        params.put("idNumber",idnumber);
        netManger.requestPost(SignJianDangActivity.class, "https://api.xyzj.top-doctors.net/signed/offline/validate", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // A successful response is only logged and does not lead to saving.
                Log.e("校验码",response);
            }

            @Override
            public void failed(int errno, String errormsg) {
                Log.e("校验码",errno+"   "+errormsg);
                // Code 533 is the only path to the confirm dialog and so to saveInfo. Codes 531
                // and 532 show the server's message, and any other code is only logged.
                if (errno==533) {
                    showPopDialog();
                }else if (errno==531||errno==532){
                    UIUtils.showShortToast(errormsg);
                }
            }
        });
    }

    /**
     * 保存建档信息
     */
    private void saveInfo() {
        Map<String,Object> params = new HashMap<>();
        // Reads the logged-in doctor's id from preferences under the key appUserId.
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext,"appUserId"));//接诊医生appUserId
        params.put("userName",name);//姓名
        params.put("birthDay",birthday);//生日
        params.put("userPhone",phonenumber);//签约用户手机号
        params.put("userSex",sex);//性别条目id
        params.put("idNumber",idnumber);//签约用户身份证号
        params.put("streetAddress",jiedao);//签约用户所在街道地址
        params.put("detailedAddress",xiangxi);//签约用户所在详情地址
        netManger.requestPost(SignJianDangActivity.class, "https://api.xyzj.top-doctors.net/signed/offline/save", params, R_SaveJianDangBean.class, new XinJsonBodyHttpCallBack<R_SaveJianDangBean>() {
            @Override
            public void success(R_SaveJianDangBean r_baseBean, String response) {
                Bundle bundle = new Bundle();
                // The bundle is empty, so the finished screen gets no data from here.
                UIUtils.openActivity(mContext, SignJianDangFinishedActivity.class,bundle);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Only code 530 shows the message. Other failures show nothing.
                if (errno==530) {
                    UIUtils.showShortToast(errormsg);
                }
            }
        });
    }

    /**
     * 显示建档提示
     */
    private void showPopDialog() {
        final AllDialog dialog = new AllDialog(mContext,"温馨提示");
        dialog.setContentStr("签约建档信息创建后将不可修改，是否继续？");
        dialog.setLeftStr("取消").setRightStr("继续");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The continue button is the only caller of saveInfo in this class.
                saveInfo();
            }
        }).shows();
    }

    @Override
    protected void initView() {
        initTitle();
        mSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any checked id other than the male radio selects the second id, including the -1
                // a cleared group reports.
                if (i == R.id.rb_signjiandang_man){
                    sex = "d5639310-683f-11e7-a274-02004c4f4f50";
                }else {
                    sex = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                }
            }
        });
    }

    private void initTitle() {
        // The title bar's back area closes the activity without saving.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 校验非空
     * @return isOk
     */
    private boolean isOk() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows. Each
        // trimmed value stays in its field even when a later check fails.
        name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            UIUtils.showShortToast("请输入姓名");
            return false;
        }
        idnumber = mEtIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(idnumber)){
            UIUtils.showShortToast("请输入身份证号");
            return false;
        }
        phonenumber = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phonenumber)){
            UIUtils.showShortToast("请输入手机号");
            return false;
        }
        birthday = mTvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)){
            UIUtils.showShortToast("请选择生日");
            return false;
        }
        jiedao = mEtJieDao.getText().toString().trim();
        if (TextUtils.isEmpty(jiedao)){
            UIUtils.showShortToast("请输入街道地址");
            return false;
        }
        xiangxi = mEtXiangXi.getText().toString().trim();
        if (TextUtils.isEmpty(xiangxi)){
            UIUtils.showShortToast("请输入详细地址");
            return false;
        }
        // Length checks run only after all emptiness checks, and only length is checked, not
        // content. An 18-character ID passes, a 16-character one is rejected, and a 10-digit phone
        // fails the 11-character rule.
        if (idnumber.length()!=15&&idnumber.length()!=18){
            UIUtils.showShortToast("请输入正确身份证");
            return false;
        }
        if (phonenumber.length()!=11){
            UIUtils.showShortToast("请输入正确手机号");
            return false;
        }
        return true;
    }
}

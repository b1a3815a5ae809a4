/*
 * Edits one profile field of the current user (birthday, name, sex, ID number or personal
 * introduction), chosen by the "witch" extra, with the current value in the "string" extra.
 * initView reads both extras and reveals only the widget for that mode. The title bar's right
 * button runs isOk, which validates the input and copies it into mContent. It then submits
 * directly, or for the ID number only after a confirmation dialog. submitData posts the changed
 * field along with appUserId, and on success returns RESULT_OK and closes; the sex choice lives in
 * sexId, which initView and the row clicks keep in step with the two icons.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.gallazo.doctor.utils.IdNumberUtils;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditInfoActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_edit_info)
    EditText mEtEditInfo;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthDay;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.rl_sex_man)
    RelativeLayout mRlMan;
    @Bind(R.id.rl_sex_woman)
    RelativeLayout mRlWoman;
    @Bind(R.id.iv_sex_man)
    ImageView mIvMan;
    @Bind(R.id.iv_sex_woman)
    ImageView mIvWoman;

    //接收各界面的值
    String witch;
    /**
     * Raw value from the "string" extra. For birthday it is formatted as yyyy-MM-dd by
     * XDateUtil.timeToString, and for sex it is compared with the first sex id.
     */
    String content;
    //最终提交的值
    String mContent;
    //存储性别id
    String sexId;

    /**
     * This layout holds all the editors, and initView makes visible only the one for the current
     * mode.
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // The caller must supply a "witch" extra, because every branch here and in isOk and
        // submitData calls witch.equals on it. A value matching no branch shows no editor.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("string");
        witch = bundle.getString("witch");
        if (witch.equals("birthday")) {
            mTitleBar.setCenterText("修改出生日期");
            mTvBirthDay.setVisibility(View.VISIBLE);
            // A null birthday leaves the text empty and shows a hint, so OnClick later opens the
            // picker without a preset date.
            if (content != null) {
                mTvBirthDay.setText(XDateUtil.timeToString(content, "yyyy-MM-dd"));
            } else {
                mTvBirthDay.setHint("请选择生日");
            }
        } else if (witch.equals("name")) {
            mTitleBar.setCenterText("修改姓名");
            mEtEditInfo.setVisibility(View.VISIBLE);
            mEtEditInfo.setText(content);
            // Name and ID number are forced to a single line, while the grjs branch below leaves
            // the field multi-line.
            mEtEditInfo.setSingleLine(true);
            mEtEditInfo.setMinLines(1);
            mEtEditInfo.setMaxLines(1);
        } else if (witch.equals("sex")) {
            mTitleBar.setCenterText("修改性别");
            mLlSex.setVisibility(View.VISIBLE);
            // Any other content, including null, falls to the else branch, which preselects the
            // second id and the woman row's pressed icon. Both branches set the same backgrounds
            // OnClick sets for the matching row.
            if ("d5639310-683f-11e7-a274-02004c4f4f50".equals(content)) {
                sexId = "d5639310-683f-11e7-a274-02004c4f4f50";
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
            } else {
                sexId = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
            }
        } else if (witch.equals("idnumber")) {
            mTitleBar.setCenterText("修改身份证号");
            mEtEditInfo.setVisibility(View.VISIBLE);
            mEtEditInfo.setText(content);
            mEtEditInfo.setSingleLine(true);
            mEtEditInfo.setMinLines(1);
            mEtEditInfo.setMaxLines(1);
        } else if (witch.equals("grjs")) {
            mTitleBar.setCenterText("修改个人介绍");
            mEtEditInfo.setVisibility(View.VISIBLE);
            mEtEditInfo.setText(content);
        }
    }

    /**
     * Back finishes without setting a result. The right button is the only path to submitting.
     */
    private void initTitleBar() {
        // 设置其点击事件
        mTitleBar.mllBackleft
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditInfoActivity.this.finish();
                    }
                });
        // 设置其点击事件
        mTitleBar.mllRight
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // isOk must run first because it fills mContent, which submitData reads.
                        // For an ID number, submitData runs only if the dialog's "yes" button is
                        // pressed.
                        if (isOk()) {
                            if (witch.equals("idnumber")) {
                                showDialog();
                            } else {
                                submitData();
                            }
                        }
                    }
                });
    }

    /**
     * When the birthday text is not empty, it is parsed back with the same yyyy-MM-dd pattern
     * initView writes, and the picker opens preset to that date. An empty text opens the picker
     * without a Calendar.
     */
    @OnClick({R.id.tv_birthday, R.id.rl_sex_man, R.id.rl_sex_woman})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                if (!TextUtils.isEmpty(mTvBirthDay.getText().toString())) {
                    Date date = XDateUtil.stringToDate(mTvBirthDay.getText().toString(), "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    DateUtils.showTimePicker(this, 1, mTvBirthDay, DateUtils.getCurrenYear(), calendar);
                } else {
                    DateUtils.showTimePicker(this, 1, mTvBirthDay, DateUtils.getCurrenYear());
                }
                break;
            // Each row click sets sexId and swaps the two icon backgrounds, so only the chosen row
            // shows the pressed drawable.
            case R.id.rl_sex_man:
                sexId = "d5639310-683f-11e7-a274-02004c4f4f50";
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
                break;
            case R.id.rl_sex_woman:
                sexId = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
                break;
        }
    }

    /**
     * 提交前校验输入
     */
    private boolean isOk() {
        // Returns true only when the current mode's input passes. On failure a toast names the
        // problem and mContent is left as it was. Sex has no check, because initView has already
        // put one of the two ids in sexId in that mode.
        boolean isOk = false;
        if (witch.equals("birthday")) {
            // The emptiness test trims, but the stored value does not. submitData reads the
            // birthday from the TextView again rather than from mContent.
            if (TextUtils.isEmpty(mTvBirthDay.getText().toString().trim())) {
                UIUtils.showShortToast("请选择生日");
            } else {
                mContent = mTvBirthDay.getText().toString();
                isOk = true;
            }
        } else if (witch.equals("name")) {
            if (TextUtils.isEmpty(mEtEditInfo.getText().toString())) {
                UIUtils.showShortToast("请输入姓名");
            } else {
                mContent = mEtEditInfo.getText().toString();
                isOk = true;
            }
        } else if (witch.equals("idnumber")) {
            // Emptiness is tested first, so isIdNumber never receives an empty string.
            if (TextUtils.isEmpty(mEtEditInfo.getText().toString()) || !isIdNumber(mEtEditInfo.getText().toString())) {
                UIUtils.showShortToast("请输入正确身份证");
            } else {
                mContent = mEtEditInfo.getText().toString();
                isOk = true;
            }
        } else if (witch.equals("grjs")) {
            if (TextUtils.isEmpty(mEtEditInfo.getText().toString())) {
                UIUtils.showShortToast("请输入个人介绍");
            } else if (mEtEditInfo.getText().toString().length() > 200) {
                UIUtils.showShortToast("个人介绍最多200字");
            } else {
                mContent = mEtEditInfo.getText().toString();
                isOk = true;
            }
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 判断身份证是否合法
     */
    private boolean isIdNumber(String idnumber) {
        // A ParseException from the validator is logged and counted as invalid, so isOk shows the
        // ID-number toast.
        boolean isId = false;
        try {
            isId = IdNumberUtils.IDCardValidate(idnumber);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isId;
    }

    /**
     * 弹出dialog
     */
    private void showDialog() {
        AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("请确保身份证号的真实性，录入后将不可更改，是否继续？");
        dialog.setLeftStr("否").setRightStr("是");

        // The left "no" button only dismisses. The right "yes" button calls submitData and then
        // dismisses.
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
                dialog.dismiss();
            }
        }).shows();
    }

    /**
     * 更改IM进行使用的userName
     */
    private void upDateHuanxinName(String username) {
        // Only userName is set on the bean before it is handed to the user profile manager.
        R_LoginBean bean = new R_LoginBean();
        bean.userName = username;
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(bean);
    }

    /**
     * 上传数据
     */
    private void submitData() {
        // Besides appUserId and isNeedImprove, at most one field key is added, chosen by witch. A
        // mode matching no branch posts only those two.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        if (witch.equals("name")) {
            params.put("userName", mContent);
        }
        if (witch.equals("sex")) {
            params.put("userSex", sexId);
        }
        if (witch.equals("idnumber")) {
            params.put("idNumber", mContent);
        }
        if (witch.equals("birthday")) {
            params.put("birthDay", mTvBirthDay.getText().toString());
        }
        if (witch.equals("grjs")) {
            params.put("description", mContent);
        }

        // Every update sends isNeedImprove as "0", whatever field is being edited.
        params.put("isNeedImprove", "0");

        netManger.requestPost(PersonInfoResetActivity.class, "https://api.service.example/user/update", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String org) {
                // On success, name mode also passes the new name to upDateHuanxinName. Every mode
                // then returns RESULT_OK with an empty intent and closes.
                if (witch.equals("name")) {
                    upDateHuanxinName(mContent);
                }
                Intent _intent = new Intent();
                setResult(Activity.RESULT_OK, _intent);
                finish();
            }

            @Override
            public void failed(int code, String errorMsg) {
                // Code 541 shows the server's errorMsg, and any other code shows the generic
                // save-failed toast. In both cases the activity stays open so the user can try
                // again.
                if (code == 541) {
                    UIUtils.showShortToast(errorMsg);
                } else {
                    UIUtils.showShortToast("保存失败");
                }
            }
        });
    }

}

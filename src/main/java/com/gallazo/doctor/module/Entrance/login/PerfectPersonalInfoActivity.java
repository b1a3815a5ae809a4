/*
 * Collects a user's name, birthday, sex and optional avatar, posts them to a profile update
 * endpoint, then completes the login flow. initView reads the "from" extra to pick one of four
 * entry modes. Modes 1 and 3 arrive with an R_LoginBean. Modes 2 and 4 arrive with credentials
 * that trigger a password login after the update, and modes 3 and 4 also preset avatar and sex.
 * complete validates the form and sends the request, and the success path either calls doLogin or
 * saves the existing bean. The url field is shared by the preset avatar, the upload result and the
 * request.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.CameraUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description： 完善个人信息
 */
public class PerfectPersonalInfoActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.tv_header)
    TextView mTvHeader;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.v_head_bellow)
    View mVHeadBellow;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.v_name_bellow)
    View mVNameBellow;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.v_birth_bellow)
    View mVBirthBellow;
    @Bind(R.id.pimg_sex_boy)
    PressedImageView mPivBoy;
    @Bind(R.id.tv_sex_boy)
    TextView mTvSexBoy;
    @Bind(R.id.pimg_sex_girl)
    PressedImageView mPivGirl;
    @Bind(R.id.tv_sex_girl)
    TextView mTvSexGirl;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.v_sex_bellow)
    View mVSexBellow;
    @Bind(R.id.btn_perfect)
    Button mBtnPerfect;
    @Bind(R.id.rl_personainfo_reset)
    RelativeLayout mRlPersonainfoReset;
    /**
     * Set only in modes 1 and 3. It is saved directly in the success branch that skips the second
     * login.
     */
    private R_LoginBean mBean;
    private String appUserId;
    /**
     * Chooses between calling doLogin and saving mBean once the profile update succeeds.
     */
    private boolean isNeedLogin;
    private String userName;
    private String passWord;
    /**
     * Avatar address. It is preset from the "headimgurl" extra and replaced when an upload
     * finishes, and complete sends whatever it holds at that moment.
     */
    public String url;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, which matches no branch below, so appUserId
        // stays null.
        int from = bundle.getInt("from");

        if (1 == from) {
            mBean = (R_LoginBean) bundle.getSerializable("bean");

            appUserId = mBean.appUserId;
            isNeedLogin = false;

        } else if (3 == from) {
            /**
             * 不需要登录
             */
            mBean = (R_LoginBean) bundle.getSerializable("bean");
            appUserId = mBean.appUserId;
            isNeedLogin = false;
            /*默认头像*/
            url = getIntent().getExtras().getString("headimgurl");
            mSdvHeader.setImageURI(Uri.parse(url));
            /*默认性别*/
            if ("1".equals(getIntent().getExtras().getString("sex"))) {
                setChechStatus(mPivBoy, mPivGirl);
            } else {
                setChechStatus(mPivGirl, mPivBoy);
            }
        } else if (2 == from) {

            appUserId = bundle.getString("id");
            userName = bundle.getString("username");
            passWord = bundle.getString("password");
            isNeedLogin = true;
        } else if (4 == from) {
            appUserId = bundle.getString("id");
            userName = bundle.getString("username");
            passWord = bundle.getString("password");
            /**默认头像*/
            url = getIntent().getExtras().getString("headimgurl");
            mSdvHeader.setImageURI(Uri.parse(url));
            /**默认性别*/
            if ("1".equals(getIntent().getExtras().getString("sex"))) {
                setChechStatus(mPivBoy, mPivGirl);
            } else {
                setChechStatus(mPivGirl, mPivBoy);
            }
            isNeedLogin = true;
        }
    }

    private void initTitleBar() {
        // Back closes the screen without sending anything entered so far.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.sdv_header, R.id.tv_birth, R.id.pimg_sex_boy, R.id.pimg_sex_girl, R.id.btn_perfect})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.sdv_header:
                CameraUtils.checkPermissionCamera(PerfectPersonalInfoActivity.this);
                break;
            case R.id.tv_birth:
                // Passes mTvBirth as the target, and complete later reads its text as the
                // birthday.
                DateUtils.showTimePicker(PerfectPersonalInfoActivity.this, 1, mTvBirth, DateUtils.getCurrenYear());
                break;
            case R.id.pimg_sex_boy:
                setChechStatus(mPivBoy, mPivGirl);
                break;
            case R.id.pimg_sex_girl:
                setChechStatus(mPivGirl, mPivBoy);
                break;
            case R.id.btn_perfect:
                complete();
                break;
        }
    }

    /**
     * Checks run in order: name, name length, sex, birthday. Each check shows a toast and stops at
     * its first failure, and only a fully valid form shows the loading dialog and sends the
     * request. For example, " Alexander " trims to nine characters and is rejected.
     */
    private void complete() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_perfect_name_is_empty));
        } else if (mEtName.getText().toString().trim().length() > 8) {
            UIUtils.showShortToast("输入的姓名长度不能超过8");
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("appUserId", appUserId);
            params.put("isNeedImprove", "0");//0不需要 1需要
            // The avatar key is added only when url holds text, so the server keeps its current
            // image otherwise.
            if (url != null && !TextUtils.isEmpty(url)) {
                params.put("icoImage", url);
            }
            // The untrimmed text is sent, although the length check above used the trimmed value.
            params.put("userName", mEtName.getText().toString());
            if (!mPivBoy.getSelectStatus() && !mPivGirl.getSelectStatus()) {
                UIUtils.showShortToast("请选择性别");
            } else {
                // If both images report selected, the boy value wins. Each option maps to a fixed
                // identifier string.
                if (mPivBoy.getSelectStatus()) {
                    params.put("userSex", "d5639310-683f-11e7-a274-02004c4f4f50");
                } else if (mPivGirl.getSelectStatus()) {
                    params.put("userSex", "eb478d0d-683f-11e7-a274-02004c4f4f50");
                }
                if (TextUtils.isEmpty(mTvBirth.getText().toString())) {
                    UIUtils.showShortToast("请点击选择生日");
                } else {
                    // The displayed date text is converted by DateUtils.stringToTime before
                    // sending.
                    params.put("birthDay", DateUtils.stringToTime(mTvBirth.getText().toString()));
                    // The dialog stays up through doLogin when a second login follows. Otherwise
                    // the success or failure callback dismisses it.
                    mLoadingDialog.show();
                    netManger.requestPost(PerfectPersonalInfoActivity.class, "http://api.clinic.example/user/update", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
                        @Override
                        public void success(R_BaseBean baseBean, String response) {
                            Log.e("信息完善成功", response + "--");
                            if (isNeedLogin) {
                                doLogin();
                            } else {
                                mLoadingDialog.dismiss();
                                saveLoadInfo(mBean);
                                // The header preference is written only when an avatar address
                                // exists.
                                if (url != null) {
                                    PreferencesUtils.putString(mContext, "appUserHeader", url);
                                }
                                doLoginHuanXin(mBean);
                                // The event is posted before finish so that subscribers can react
                                // to login completing.
                                BusProvider.getBus().post(new FinishLoginEvent());
                                finish();
                            }


                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            mLoadingDialog.dismiss();
                            Log.e("完善失败", errormsg + "--");
                            UIUtils.showLongToast("完善失败，请重试");

                        }
                    });
                }
            }


        }
    }

    /**
     * Logs in with the phone number and password passed in modes 2 and 4. The password is
     * MD5-hashed, and the request also sends the JPush registration id and the app version code.
     */
    private void doLogin() {
        // Stays empty if hashing throws, and the request is still sent with the empty value.
        String mPassword = "";
        try {
            mPassword = HashGeneratorUtils.generateMD5(passWord);
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobilePhone", userName);
        params.put("password", mPassword);
        params.put("deviceIdentification", JPushInterface.getRegistrationID(mContext));
        params.put("versionCode", AppUtils.getVerCode(mContext));
        netManger.requestPost(LoginActivity.class, "http://api.clinic.example/account/validate/password/1/1", params, R_LoginBean.class, new XinJsonBodyHttpCallBack<R_LoginBean>() {
            @Override
            public void success(R_LoginBean bean, String response) {
                Log.e("用户名密码登录", "登录成功");
                // On success this mirrors the non-login branch of complete: the returned bean is
                // used for the chat login and saved, then the event is posted and the screen
                // closes.
                mLoadingDialog.dismiss();
                doLoginHuanXin(bean);
                saveLoadInfo(bean);
                BusProvider.getBus().post(new FinishLoginEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                Log.e("用户名密码登录", "登录失敗" + errormsg);
                mLoadingDialog.dismiss();
                // A failed login still closes the screen, but no login info is saved and no event
                // is posted.
                finish();
            }
        });
    }

    /**
     * 设置性别勾选状态
     */
    private void setChechStatus(PressedImageView current, PressedImageView other) {
        // After current.onBackgroundChanged(), other's selected state is set to the inverse of
        // current's select status, which keeps the two options opposite. The second condition is
        // just the negation of the first.
        current.onBackgroundChanged();
        if (current.getSelectStatus()) {
            other.setSelected(false);
        } else if (!current.getSelectStatus()) {
            other.setSelected(true);
        }
    }

    /**
     * The first path in outputList is uploaded to the avatar folder. On success, url and the
     * header image are updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**头像选择结果*/
        if (resultCode == RESULT_OK && requestCode == 66) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            /**上传头像*/
            FTPUtil.getInstance().upLoad("ftp.clinic.example", "/user_ico_image/", "FTP_USER", "FTP_PASSWORD", images.get(0),
                    PerfectPersonalInfoActivity.this, new FTPUtil.OnUpLoadListner() {
                        @Override
                        public void onUploadSuccess(final String firstRemoteFile) {
                            url = firstRemoteFile;
                            // The header view is changed through runOnUiThread because the upload
                            // listener's thread is not assumed to be the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSdvHeader.setImageURI(Uri.parse(firstRemoteFile));
                                }
                            });
                        }

                        @Override
                        public void onUploadFailde() {
                        }
                    });
        }
        // This check ignores the request code, so cancelling any result started from this activity
        // shows the photo toast.
        if (resultCode == RESULT_CANCELED) {
            UIUtils.showShortToast("您未进行拍照");
        }
    }
}

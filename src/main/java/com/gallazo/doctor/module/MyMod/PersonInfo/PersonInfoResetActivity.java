/*
 * Loads the signed-in user's profile, shows it, and lets the user edit it. initData sends two
 * independent GET requests keyed by the stored appUserId. One fills mBean and the text views. The
 * other sets canUpdata and hides the edit arrows when editing is not allowed. Nothing orders the
 * two responses. Taps go through onClik to edit screens opened with request code 1; an OK result
 * reloads both requests and posts UpdataInfoEvent. A picked avatar (request 66) is uploaded by
 * FTP, then updateInfo saves its URL, caches it, updates the chat profile and posts
 * UpdataHeadEvent.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_CanUpInfoBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.bean.response.R_UserBean;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.eventbus.UpdataInfoEvent;
import com.gallazo.doctor.eventbus.UpdataPhoneEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.Entrance.login.ResetPassWordActivity;
import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.gallazo.doctor.module.MyMod.HomeDoctor.HomeDoctorActivity;
import com.gallazo.doctor.utils.CameraUtils;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 医生信息首页
 */

public class PersonInfoResetActivity extends BaseActivity {
    /**
     * The ButterKnife binder assigns these fields directly, so they must not be private.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_personinfo_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_personinfo_name)
    TextView mTvName;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_personinfo_idnumber)
    TextView mTvIdNumber;
    @Bind(R.id.tv_personinfo_gerenjianjie)
    TextView mTvGRJJ;
    @Bind(R.id.iv_personinfo_name)
    ImageView mIvName;
    @Bind(R.id.iv_personinfo_birth)
    ImageView mIvBirth;
    @Bind(R.id.iv_personinfo_sex)
    ImageView mIvSex;
    @Bind(R.id.iv_rest_2)
    ImageView mIvIDNumber;
    /**
     * Stays null until the first profile request succeeds; onClik, showUi, updateInfo and the
     * upload callback all read it.
     */
    AppUserBean mBean;
    private final int ALL = 1;

    @Override
    protected int getActivityLayout() {
        // This layout must contain every id bound in the fields above.
        return R.layout.my_activity_personinfo_reset;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar listener can be set here because the views are already bound.
        initTitleBar();
    }

    @Override
    protected void initData() {
        // Also called again after an edit screen returns OK, so both the profile and the edit
        // permission are reloaded.
        getBaseInfo();
        canUpdataAble();
    }

    private void getBaseInfo() {
        // The URL is the user endpoint followed by the id cached in preferences under "appUserId".
        String s = "http://api.medhost.example/user/get/" + PreferencesUtils.getString(mContext, "appUserId");
        netManger.requestGet(HomeDoctorActivity.class, s, null, R_UserBean.class, new XinGsonHttpCallBack<R_UserBean>() {
            @Override
            public void onSuccess(R_UserBean r_userBean, String resback) {
                Log.e("r_userBean", resback);
                // Replaces the whole cached profile with the response's detail and redraws every
                // field from it.
                mBean = r_userBean.detail;
                showUi();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // A failure is only logged; mBean keeps its earlier value, which is null on the
                // first load.
                Log.e("r_userBean", errormsg);
            }
        });
    }

    /**
     * Starts false, so taps on name, birthday, sex and ID number do nothing until the check
     * request returns true.
     */
    boolean canUpdata = false;

    private void canUpdataAble() {
        String s = "http://api.medhost.example/user/check/modify/" + PreferencesUtils.getString(mContext, "appUserId");
        netManger.requestGet(HomeDoctorActivity.class, s, null, R_CanUpInfoBean.class, new XinGsonHttpCallBack<R_CanUpInfoBean>() {
            @Override
            public void onSuccess(R_CanUpInfoBean bean, String resback) {
                canUpdata = bean.detail;
                // showJianTou only ever hides the arrows. Once they are hidden, a later true
                // result does not show them again in this activity instance.
                showJianTou();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                Log.e("r_userBean", errormsg);
            }
        });
    }

    /**
     * Sends only the avatar URL, together with isNeedImprove "0". mBean must be non-null here; the
     * only caller checks this first.
     */
    private void updateInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("icoImage", mBean.icoImage);
        params.put("isNeedImprove", "0");
        netManger.requestPost(PersonInfoResetActivity.class, "http://api.medhost.example/user/update", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // On success the new URL is cached under "appUserHeader", pushed to the chat user
                // profile, and announced with UpdataHeadEvent, in that order.
                PreferencesUtils.putString(mContext, "appUserHeader", mBean.icoImage);
                upDateHuanxinHeader(mBean.icoImage);
                UpdataHeadEvent event = new UpdataHeadEvent();
                BusProvider.getBus().post(event);
            }

            @Override
            public void failed(int errno, String errormsg) {
                // For error code 541 the server's own message is shown; any other code shows the
                // generic save-failed toast.
                if (errno == 541) {
                    UIUtils.showShortToast(errormsg);
                } else {
                    UIUtils.showShortToast("保存失败");
                }
            }
        });
    }

    private void showJianTou() {
        if(!canUpdata){
            mIvName.setVisibility(View.GONE);
            mIvBirth.setVisibility(View.GONE);
            mIvSex.setVisibility(View.GONE);
            mIvIDNumber.setVisibility(View.GONE);
        }
    }
    /**
     * Wraps the URL in an R_LoginBean where only icoImage is set and passes it to the chat
     * helper's user profile manager.
     */
    private void upDateHuanxinHeader( String firstRemoteFile) {
        R_LoginBean loginBean=new R_LoginBean();
        loginBean.icoImage=firstRemoteFile;
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(loginBean);
    }

    private void showUi() {
        // With no avatar URL, the placeholder drawable is set as the view's background instead of
        // loading an image.
        if (mBean.icoImage != null)
            mSdvHeader.setImageURI(Uri.parse(mBean.icoImage));     //头像
        else {
            mSdvHeader.setBackgroundResource(R.drawable.wd_photo);
        }
        mTvName.setText(mBean.userName);                     //用户姓名
        // The birthday is formatted as yyyy-MM-dd before display; for example, a value for 5 March
        // 1980 shows as 1980-03-05.
        mTvBirth.setText(XDateUtil.timeToString(mBean.birthDay,"yyyy-MM-dd"));                          //生日
        mTvSex.setText(mBean.userSexName);                         //性别
        mTvIdNumber.setText(mBean.idNumber);                 //身份证号
        mTvGRJJ.setText(mBean.description);                     //个人简介
        mTvPhone.setText(mBean.mobilePhone);                    //手机号
    }

    private void initTitleBar() {
        // Tapping the title bar's back area just closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The four personal fields open EditInfoActivity only when canUpdata is true, and the
     * introduction row opens it whenever the profile has loaded. Each passes the current value
     * under "string" and the field key under "witch", with request code 1. Phone and password open
     * their screens with the phone number and expect no result.
     */
    @OnClick({R.id.tv_birth, R.id.sdv_personinfo_header, R.id.tv_personinfo_name, R.id.tv_sex, R.id.rl_personinfo_password, R.id.rl_personinfo_phonenumber, R.id.rl_personinfo_idnumber, R.id.rl_personinfo_gerenjieshao})
    public void onClik(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.sdv_personinfo_header:  //头像
                // Starts the camera-permission check for changing the avatar; the picked image
                // later comes back in onActivityResult with request code 66.
                CameraUtils.checkPermissionCamera(this);
                break;
            case R.id.tv_personinfo_name:
                if (canUpdata) {
                    bundle = new Bundle();
                    bundle.putString("string", mBean.userName);
                    bundle.putString("witch", "name");
                    UIUtils.openActivityForResult(mContext, EditInfoActivity.class, 1, bundle);
                }
                break;
            case R.id.tv_birth:
                if (canUpdata) {
                    bundle = new Bundle();
                    bundle.putString("string", mBean.birthDay);
                    bundle.putString("witch", "birthday");
                    UIUtils.openActivityForResult(mContext, EditInfoActivity.class, 1, bundle);
                }
                break;
            case R.id.tv_sex:
                if (canUpdata) {
                    bundle = new Bundle();
                    bundle.putString("string", mBean.userSex);
                    bundle.putString("witch", "sex");
                    UIUtils.openActivityForResult(mContext, EditInfoActivity.class, 1, bundle);
                }
                break;
            case R.id.rl_personinfo_idnumber:
                if (canUpdata) {
                    bundle = new Bundle();
                    bundle.putString("string", mBean.idNumber);
                    bundle.putString("witch", "idnumber");
                    UIUtils.openActivityForResult(mContext, EditInfoActivity.class, 1, bundle);
                }
                break;
            case R.id.rl_personinfo_gerenjieshao:  //个人简介
                // A tap before the profile has loaded is ignored, because the bundle needs mBean's
                // values.
                if (mBean == null) break;
                bundle = new Bundle();
                bundle.putString("string", mBean.description);
                bundle.putString("witch", "grjs");
                UIUtils.openActivityForResult(mContext, EditInfoActivity.class, 1, bundle);
                break;

            case R.id.rl_personinfo_phonenumber:
                if (mBean == null) break;
                bundle = new Bundle();
                bundle.putString("phone", mBean.mobilePhone);
                // Opened without a result code; a changed number comes back through the
                // UpdataPhoneEvent subscriber instead.
                UIUtils.openActivity(mContext, PhoneResetActivity.class, bundle);
                break;

            case R.id.rl_personinfo_password:
                if (mBean == null) break;
                bundle = new Bundle();            //修改密码
                bundle.putString("phone", mBean.mobilePhone);
                UIUtils.openActivity(mContext, ResetPassWordActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 66: result of the photo picker for the avatar
        if (resultCode == RESULT_OK && requestCode == 66) {
            // Only the first path in the returned "outputList" is uploaded.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            // The image is uploaded into the /user_ico_image/ directory. The view work in the
            // success callback goes through runOnUiThread, so the callback can run off the main
            // thread.
            FTPUtil.getInstance().upLoad("ftp.medhost.example", "/user_ico_image/", "FTP_USER", "FTP_PASSWORD", images.get(0),PersonInfoResetActivity.this, new FTPUtil.OnUpLoadListner() {
                @Override
                public void onUploadSuccess(final String firstRemoteFile) {
                    if (mBean != null) {
                        // The new URL is stored before the UI runnable is posted, so updateInfo
                        // reads the uploaded address.
                        mBean.icoImage = firstRemoteFile;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSdvHeader.setImageURI(Uri.parse(firstRemoteFile));
                            if (mBean != null) {
                                // If the profile never loaded, the new avatar is shown but not
                                // saved to the server.
                                updateInfo();
                            }
                        }
                    });
                }

                @Override
                public void onUploadFailde() {

                }
            });
        }
        // An OK result from any edit screen reloads everything from the server rather than
        // applying the edited value locally, then tells other screens that the info changed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            initData();
            UpdataInfoEvent event = new UpdataInfoEvent();
            BusProvider.getBus().post(event);
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void updataPhone(UpdataPhoneEvent event) {
        // String concatenation turns the phone value into text, so a null phone would show as
        // "null".
        mTvPhone.setText(event.phone + "");
    }

    @Subscribe
    public void Loginout(LoginOutEvent event) {
        // Logging out from anywhere closes this screen, because it shows the signed-in user's
        // data.
        finish();
    }

}

/*
 * Runs the family-doctor application screen. It loads the current user's record, shows the
 * application status and any stored doctor and institution data, and lets the user fill in or pick
 * certificate and institution details. It also uploads two photos over FTP, validates the form and
 * posts the application. Loading goes initData, then getBaseInfo, then initUI, which sets the
 * editability flags that onClick later passes to editor screens. Taps start editors, pickers or
 * the camera with request codes that onActivityResult matches to write results back. Photo paths,
 * coordinates, city, county and communityId live in fields between these callbacks and are read
 * together by isOk and applyDoctor.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.DoctorBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_UserBean;
import com.gallazo.doctor.eventbus.FinishHomeDoctorEvent;
import com.gallazo.doctor.eventbus.JiGouSearchEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.ImagePreviewActivity2;
import com.gallazo.doctor.utils.CameraUtils;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭医生申请
 */

public class HomeDoctorActivity extends BaseActivity {
    /**
     * These fields are assigned by the generated binder and nulled by its unbind; they are
     * package-private because the binder writes them directly.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    // 基本信息
    @Bind(R.id.tv_homedoctor_baseinfo_name)
    TextView mTvBaseName;
    @Bind(R.id.tv_homedoctor_baseinfo_type)
    TextView mTvBaseType;
    @Bind(R.id.tv_homedoctor_baseinfo_sex)
    TextView mTvBaseSex;
    @Bind(R.id.tv_homedoctor_baseinfo_birthday)
    TextView mTvBaseBirthday;
    @Bind(R.id.tv_homedoctor_baseinfo_idnumber)
    TextView mTvBaseIdNumber;
    @Bind(R.id.tv_homedoctor_baseinfo_phonenumber)
    TextView mTvBasePhoneNumber;
    @Bind(R.id.tv_homedoctor_baseinfo_gerenjianjie)
    TextView mTvBaseGerenJianjie;
    // 执业医生
    @Bind(R.id.et_homedoctor_zyys_zsbh)
    EditText mEtZSBH;
    @Bind(R.id.et_homedoctor_zyys_ysjb)
    EditText mEtYSJB;
    @Bind(R.id.et_homedoctor_zyys_zylb)
    EditText mEtZYLB;
    @Bind(R.id.et_homedoctor_zyys_zydd)
    EditText mEtZYDD;
    @Bind(R.id.et_homedoctor_zyys_zyfw)
    EditText mEtZYFW;
    @Bind(R.id.tv_homedoctor_zyys_fzjg)
    TextView mTvFZJG;
    @Bind(R.id.sdv_homedoctor_zyys)
    SimpleDraweeView mIvZSZP;
    // 所在机构
    @Bind(R.id.tv_homedoctor_szjg_xzyyjg)
    TextView mTvXZYYJG;
    @Bind(R.id.tv_homedoctor_szjg_jgmc)
    TextView mTvJGMC;
    @Bind(R.id.tv_homedoctor_szjg_jgdz)
    TextView mTvJGDZ;
    @Bind(R.id.tv_homedoctor_szjg_jgjs)
    TextView mTvJGJS;
    @Bind(R.id.tv_homedoctor_szjg_glyy)
    TextView mTvGLYY;
    @Bind(R.id.et_homedoctor_szjg_jgdh)
    EditText mEtJGDH;
    /**
     * Declared as a TextView; it is filled through the editor opened in onClick, and initUI
     * disables it once an application exists.
     */
    @Bind(R.id.tv_homedoctor_szjg_ksmc)
    TextView mEtKSMC;
    @Bind(R.id.et_homedoctor_szjg_szks)
    EditText mEtSZKS;
    @Bind(R.id.et_homedoctor_szjg_ndzw)
    EditText mEtNDZW;
    @Bind(R.id.sdv_homedoctor_szjg)
    SimpleDraweeView mIvJGZP;

    @Bind(R.id.ll_homedoctor_jujueliyou)
    LinearLayout mLlLiYou;
    @Bind(R.id.tv_homedoctor_jujueliyou)
    TextView mTvLiYou;

    /**
     * Request codes shared by the launches in onClick and the branches in onActivityResult. Each
     * must differ from the others and from the literal 66 used for photo results.
     */
    private final int BASEINFO = 1;
    private final int FZJG = 2;
    private final int ZSZP = 3;
    private final int JGMC = 4;
    private final int JGKS = 5;
    private final int JGJS = 6;
    private final int GLYY = 7;
    private final int JGZP = 8;
    private final int XZYYJG = 9;
    private final int DTDW = 10;

    /**
     * User record from getBaseInfo; it is null until that request succeeds. initUI reads it, and
     * the BASEINFO result writes into it.
     */
    AppUserBean mBean;

    /**
     * Remote path of the certificate photo, either stored on the server or just uploaded. Null
     * means none yet, and isOk then refuses to submit.
     */
    String certificateImageUrl = null;
    /**
     * Null also blocks submission. It is reset to null when the user types a new institution name.
     */
    String imageUrl = null; //机构图片
    /**
     * Tells which photo the pending camera request is for: 1 is the certificate, 2 is the
     * institution. ftpUpdate reads it when the result comes back.
     */
    int witchImage = 0;

    /**
     * A latitude of 0 means no location yet: isOk refuses, and a map tap opens the picker instead
     * of the read-only view.
     */
    double latitude = 0, lontitude = 0;
    //所在城市
    String city;
    /**
     * city and county are set only by a map pick or a chosen institution and are sent in the
     * community JSON, so they can still be null when sent.
     */
    String county;
    /**
     * Set when an existing institution is loaded or chosen, cleared when a new name is typed, and
     * sent only when non-null.
     */
    String communityId;

    /**
     * Set to true after the user picks a point on the map, so later map taps reopen the picker
     * rather than showing the saved point.
     */
    boolean isEditMap = false;

    /**
     * True only for an approved application; photo taps then preview the stored image instead of
     * starting the camera.
     */
    boolean isImage = false;
    /**
     * Editability flag passed to the editors for FZJG, JGJS, KSMC and GLYY.
     */
    boolean AllFlag;
    //机构名称是否可编辑
    boolean isJGMC = true;

    /**
     * Single-item lists holding the stored certificate image and institution image, passed to the
     * preview screen.
     */
    List<String> zs_imageUrl;
    List<String> jg_imageUrl;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_homedoctor;
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void initData() {
        getBaseInfo();
    }

    /**
     * 根据status显示UI界面
     */
    private void initUI() {
        // approvallType picks the status. "1" locks the form. "2" keeps it editable and shows the
        // refusal reason. Any other value is a pending application and is also locked. A record
        // with no doctorId counts as not yet applied.
        if (mBean != null && mBean.doctor != null && mBean.doctor.doctorId != null) {
            if ("1".equals(mBean.doctor.approvallType)) {
                /**
                 * 已被审核
                 */
                AllFlag = false;
                isImage = true;
                isJGMC = false;
                zs_imageUrl = new ArrayList<String>();
                zs_imageUrl.add(mBean.doctor.certificateImageUrl);
                jg_imageUrl = new ArrayList<String>();
                jg_imageUrl.add(mBean.community.imageUrl);
                mTvBaseType.setText("已审核");
                // Blanks the submit label in the title bar for a locked form.
                mTitleBar.mTvRight.setText("");
                mTvXZYYJG.setVisibility(View.GONE);
                myZSClickable(false);
                mEtJGDH.setEnabled(false);
                mEtKSMC.setEnabled(false);
                mEtSZKS.setEnabled(false);
                mEtNDZW.setEnabled(false);

                mLlLiYou.setVisibility(View.GONE);
            } else if ("2".equals(mBean.doctor.approvallType)) {
                /**
                 * 未通过
                 */
                AllFlag = true;
                isJGMC = true;
                mTvBaseType.setText("未通过");
                mLlLiYou.setVisibility(View.VISIBLE);

            } else {
                /**
                 * 已申请
                 */
                AllFlag = false;
                isJGMC = false;
                mTvBaseType.setText("已申请");
                mLlLiYou.setVisibility(View.GONE);
                zs_imageUrl = new ArrayList<String>();
                zs_imageUrl.add(mBean.doctor.certificateImageUrl);
                jg_imageUrl = new ArrayList<String>();
                jg_imageUrl.add(mBean.community.imageUrl);

                mTitleBar.mTvRight.setText("");
                mTvXZYYJG.setVisibility(View.GONE);
                myZSClickable(false);
                mEtJGDH.setEnabled(false);
                mEtKSMC.setEnabled(false);
                mEtSZKS.setEnabled(false);
                mEtNDZW.setEnabled(false);
            }
        } else {
            /**
             * 未申请
             */
            AllFlag = true;
            isJGMC = true;
            mTvBaseType.setText("未申请");
            mLlLiYou.setVisibility(View.GONE);
        }
        // Base fields are shown for every status; institution and doctor data are shown only when
        // the record contains them.
        showBaseInfo(mBean);
        if (mBean.community != null && mBean.community.communityId != null) {
            showJiGouInfo(mBean.community);
            communityId = mBean.community.communityId;

            // Stored coordinates make latitude non-zero, so isOk passes the location check and a
            // map tap shows this point read-only.
            latitude = Double.valueOf(mBean.community.pointLatitude);
            lontitude = Double.valueOf(mBean.community.pointLongitude);
            imageUrl = mBean.community.imageUrl;
        }
        if (mBean.doctor != null && mBean.doctor.appUserId != null) {
            showDoctorInfo(mBean.doctor);

            if (mBean.doctor.certificateImageUrl != null) {
                // Keeping the stored path lets a resubmission pass isOk without uploading the
                // certificate again.
                certificateImageUrl = mBean.doctor.certificateImageUrl;
            }
        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOk shows a toast for the first missing field, so only a fully valid form
                // reaches the confirmation dialog.
                if (isOk()) showDailog();
            }
        });
    }

    private void showDailog() {
        // applyDoctor runs only from the right button; the left button just dismisses the dialog.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示").setContentStr("请确认申请信息是否正确，申请提交后除手机号码和个人简介以外其他信息将不可修改，是否继续？");
        dialog.setLeftStr("否").setRightStr("是");

        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                applyDoctor();
            }
        }).shows();
    }

    /**
     * 获取基本信息
     */
    private void getBaseInfo() {
        // The user id saved in preferences forms the last path segment; initUI runs only after a
        // successful response has set mBean.
        String url = "http://api.clinic-service.example/user/get/" + PreferencesUtils.getString(mContext, "appUserId");
        netManger.requestGet(HomeDoctorActivity.class, url, null, R_UserBean.class, new XinGsonHttpCallBack<R_UserBean>() {
            @Override
            public void onSuccess(R_UserBean r_userBean, String back) {
                mBean = r_userBean.detail;
                initUI();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // On failure mBean stays null and initUI never runs, so the form keeps its layout
                // defaults.
                UIUtils.showShortToast("信息获取失败");
            }
        });
    }

    /**
     * 展示基本信息
     *
     * @param bean
     */
    private void showBaseInfo(AppUserBean bean) {
        mTvBaseName.setText(bean.userName);
        mTvBaseSex.setText(bean.userSexName);
        mTvBaseBirthday.setText(XDateUtil.timeToString(bean.birthDay, "yyyy-MM-dd"));
        mTvBasePhoneNumber.setText(bean.mobilePhone);
        mTvBaseIdNumber.setText(bean.idNumber);
        mTvBaseGerenJianjie.setText(bean.description);
    }

    /**
     * 展示机构信息
     *
     * @param bean
     */
    private void showJiGouInfo(CommunityBean bean) {
        // Shared by initUI, the JGMC and XZYYJG results and the bus event. It fills views only, so
        // each caller also copies imageUrl, the coordinates and the ids into fields.
        mTvJGMC.setText(bean.name);
        mEtJGDH.setText(bean.telephone);
        mTvJGDZ.setText(bean.address);
        mTvJGJS.setText(bean.introduce);
        mEtKSMC.setText(bean.department);
        mTvGLYY.setText(bean.hospital);
        mIvJGZP.setImageURI(bean.imageUrl);
    }

    /**
     * 展示执业医生信息
     *
     * @param bean
     */
    private void showDoctorInfo(DoctorBean bean) {
        // Also fills the position and department edits (mEtNDZW, mEtSZKS) and the refusal reason,
        // which is visible only in status "2".
        mEtZSBH.setText(bean.certificateNumber);
        mEtYSJB.setText(bean.cerrificateLevel);
        mEtZYLB.setText(bean.certificateCategory);
        mEtZYDD.setText(bean.location);
        mEtZYFW.setText(bean.certificateArea);
        mTvFZJG.setText(bean.issuingAuthority);
        mIvZSZP.setImageURI(bean.certificateImageUrl);
        mEtNDZW.setText(bean.position);
        mEtSZKS.setText(bean.department);

        mTvLiYou.setText(bean.refuseReason);
    }

    /**
     * 执业信息能否点击
     *
     * @param flag
     */
    private void myZSClickable(boolean flag) {
        // Locks or unlocks all certificate fields together; initUI locks them for approved and
        // pending applications.
        mEtZSBH.setEnabled(flag);
        mEtYSJB.setEnabled(flag);
        mEtZYLB.setEnabled(flag);
        mEtZYDD.setEnabled(flag);
        mEtZYFW.setEnabled(flag);
        mTvFZJG.setEnabled(flag);
    }

    /**
     * 机构信息能否点击
     *
     * @param flag
     */
    private void myJGClickable(boolean flag) {
        // Toggles only the phone field and the photo. They are locked after choosing an existing
        // institution and reopened after typing a new name. A disabled image view also stops its
        // tap from reaching onClick.
        mEtJGDH.setEnabled(flag);
        mIvJGZP.setEnabled(flag);
    }

    /**
     * 判断参数是否合理
     *
     * @return
     */
    private boolean isOk() {
        // Checks run top to bottom and return on the first failure, so the user sees one toast at
        // a time, in form order.
        boolean flag = false;
        if (TextUtils.isEmpty(mEtZSBH.getText().toString().trim())) {
            UIUtils.showShortToast("请输入执业证书编号");
            return flag;
        } else if (mEtZSBH.getText().toString().trim().length() > 27) {
            UIUtils.showShortToast("执业证书编号最长为27位");
            return flag;
        } else if (TextUtils.isEmpty(mEtYSJB.getText().toString().trim())) {
            UIUtils.showShortToast("请输入医师级别");
            return flag;
        } else if (TextUtils.isEmpty(mEtZYLB.getText().toString().trim())) {
            UIUtils.showShortToast("请输入执业类别");
            return flag;
        } else if (TextUtils.isEmpty(mEtZYDD.getText().toString().trim())) {
            UIUtils.showShortToast("请输入执业地点");
            return flag;
        } else if (TextUtils.isEmpty(mEtZYFW.getText().toString().trim())) {
            UIUtils.showShortToast("请输入执业范围");
            return flag;
        } else if (TextUtils.isEmpty(mTvFZJG.getText().toString().trim())) {
            UIUtils.showShortToast("请输入发证机关");
            return flag;
        } else if (certificateImageUrl == null) {
            UIUtils.showShortToast("请上传证书照片");
            return flag;
        } else if (TextUtils.isEmpty(mTvJGMC.getText().toString().trim())) {
            UIUtils.showShortToast("请输入机构名称");
            return flag;
        } else if (TextUtils.isEmpty(mEtJGDH.getText().toString().trim())) {
            UIUtils.showShortToast("请输入机构电话");
            return flag;
        } else if (TextUtils.isEmpty(mTvJGDZ.getText().toString().trim())) {
            UIUtils.showShortToast("请输入机构地址");
            return flag;
        } else if (TextUtils.isEmpty(mTvJGJS.getText().toString().trim())) {
            UIUtils.showShortToast("请输入机构介绍");
            return flag;
        } else if (TextUtils.isEmpty(mEtKSMC.getText().toString().trim())) {
            UIUtils.showShortToast("请输入机构科室");
            return flag;
        } else if (TextUtils.isEmpty(mEtNDZW.getText().toString().trim())) {
            UIUtils.showShortToast("请输入你的职位");
            return flag;
        } else if (TextUtils.isEmpty(mEtSZKS.getText().toString().trim())) {
            UIUtils.showShortToast("请输入所在科室");
            return flag;
        } else if (TextUtils.isEmpty(mTvGLYY.getText().toString().trim())) {
            UIUtils.showShortToast("请输入关联医院");
            return flag;
        } else if (imageUrl == null) {
            UIUtils.showShortToast("请上传机构照片");
            return flag;
        } else if (latitude == 0) {
            UIUtils.showShortToast("请在地图上定位机构地址");
            return flag;
        }
        flag = true;
        return flag;
    }

    /**
     * 提交申请
     */
    private void applyDoctor() {
        String url = "http://api.clinic-service.example/doctor/apply";
        // Doctor fields go at the top level of the body; institution fields go in a nested JSON
        // object under "community".
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        parmas.put("certificateNumber", mEtZSBH.getText().toString().trim());
        parmas.put("cerrificateLevel", mEtYSJB.getText().toString().trim());
        parmas.put("certificateCategory", mEtZYLB.getText().toString().trim());
        parmas.put("location", mEtZYDD.getText().toString().trim());
        parmas.put("certificateArea", mEtZYFW.getText().toString().trim());
        parmas.put("issuingAuthority", mTvFZJG.getText().toString().trim());
        parmas.put("certificateImageUrl", certificateImageUrl);
        parmas.put("position", mEtNDZW.getText().toString().trim());
        parmas.put("department", mEtSZKS.getText().toString().trim());

        JSONObject object = new JSONObject();
        try {
            object.put("name", mTvJGMC.getText().toString().trim());
            object.put("county", county);
            object.put("cityName", city);
            object.put("address", mTvJGDZ.getText().toString().trim());
            object.put("introduce", mTvJGJS.getText().toString().trim());
            object.put("imageUrl", imageUrl);
            object.put("telephone", mEtJGDH.getText().toString().trim());
            object.put("hospital", mTvGLYY.getText().toString().trim());
            // Coordinates are sent as strings; for example, a latitude of 30.25 becomes "30.25".
            object.put("pointLongitude", "" + lontitude);
            object.put("pointLatitude", "" + latitude);
            object.put("department", mEtKSMC.getText().toString().trim());
            // communityId is left out when null, as it is after the user types a new institution
            // name.
            if (communityId != null)
                object.put("communityId", communityId);
        } catch (JSONException e) {
            // On a JSONException the object keeps the keys added before the failure, and the
            // request is still sent.
            e.printStackTrace();
        }
        parmas.put("community", object);
        netManger.requestPost(HomeDoctorActivity.class, url, parmas, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("申请成功");
                //发送消息
                BusProvider.getBus().post(new FinishHomeDoctorEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Nothing is cleared on failure, so the user can resubmit the same form.
                UIUtils.showShortToast("申请失败，请重新申请");
            }
        });
    }


    @OnClick({R.id.tv_homedoctor_zyys_fzjg, R.id.sdv_homedoctor_zyys, R.id.tv_homedoctor_szjg_xzyyjg,
            R.id.tv_homedoctor_szjg_jgmc, R.id.iv_jigou_address, R.id.tv_homedoctor_szjg_jgjs,
            R.id.tv_homedoctor_szjg_ksmc, R.id.tv_homedoctor_szjg_glyy, R.id.sdv_homedoctor_szjg})
    public void onClick(View view) {
        // Each case opens an editor with its request code and editability flag, opens a picker, or
        // handles a photo; results come back through onActivityResult.
        switch (view.getId()) {
            case R.id.tv_homedoctor_zyys_fzjg:
                EditHomeDcotorActivity.editInfo(mContext, mTvFZJG, "发证（批准）机关", FZJG, AllFlag);
                break;
            case R.id.sdv_homedoctor_zyys:
                if (isImage) {
                    ImagePreviewActivity2.startPreview(this, zs_imageUrl,
                            0);
                } else {
                    // witchImage is set before the permission check so the later result knows
                    // which photo it belongs to.
                    witchImage = 1;
                    CameraUtils.checkPermissionCamera(this);
                }

                break;
            case R.id.tv_homedoctor_szjg_xzyyjg:
                // Opens the institution picker; its result is handled under XZYYJG, in the same
                // way as an institution chosen by name.
                UIUtils.openActivityForResult(mContext, JiGouActivity.class, XZYYJG);
                break;
            case R.id.tv_homedoctor_szjg_jgmc:
                // The name editor uses isJGMC rather than AllFlag, so the name stays editable
                // after an institution has been chosen, when AllFlag is false.
                EditHomeDcotorActivity.editInfo(mContext, mTvJGMC, "机构名称", JGMC, isJGMC);
                break;
            case R.id.iv_jigou_address:
                Bundle bundle = new Bundle();
                // The picker opens when the user has already picked a point or when latitude is 0.
                // Otherwise the saved point and address open read-only; for example, stored
                // coordinates loaded by initUI with isEditMap false.
                if (isEditMap || latitude == 0) {
                    UIUtils.openActivityForResult(mContext, JiGouMapActivity.class, DTDW);
                } else {
                    bundle.putDouble("pointLatitude", latitude);
                    bundle.putDouble("pointLongitude", lontitude);
                    bundle.putString("address", mTvJGDZ.getText().toString());
                    UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
                }

                break;
            case R.id.tv_homedoctor_szjg_jgjs:
                EditHomeDcotorActivity.editInfo(mContext, mTvJGJS, "机构介绍", JGJS, AllFlag);
                break;
            case R.id.tv_homedoctor_szjg_ksmc:
                EditHomeDcotorActivity.editInfo(mContext, mEtKSMC, "机构所有科室", JGKS, AllFlag);
                break;
            case R.id.tv_homedoctor_szjg_glyy:
                EditHomeDcotorActivity.editInfo(mContext, mTvGLYY, "关联医院", GLYY, AllFlag);
                break;
            case R.id.sdv_homedoctor_szjg:
                if (isImage) {
                    ImagePreviewActivity2.startPreview(this, jg_imageUrl,
                            0);
                } else {
                    witchImage = 2;
                    CameraUtils.checkPermissionCamera(this);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; every branch reads data as non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == BASEINFO) {
                mBean.idNumber = data.getStringExtra("idnumber");
                mBean.description = data.getStringExtra("grjs");
                showBaseInfo(mBean);
            } else if (requestCode == FZJG) {
                mTvFZJG.setText(data.getStringExtra("info"));
            } else if (requestCode == JGMC) {
                // witch defaults to 3 when absent, which matches neither branch and changes
                // nothing. 1 carries a chosen institution bean in the "info" bundle; 0 carries a
                // typed name.
                if (data.getIntExtra("witch", 3) == 1) {
                    CommunityBean bean = (CommunityBean) data.getBundleExtra("info").getSerializable("bean");
                    showJiGouInfo(bean);
                    imageUrl = bean.imageUrl;
                    lontitude = Double.valueOf(bean.pointLongitude);
                    latitude = Double.valueOf(bean.pointLatitude);
                    city = bean.cityName;
                    county = bean.county;
                    communityId = bean.communityId;

                    myJGClickable(false);

                    isEditMap = false;
                    AllFlag = false;
                    isJGMC = true;
                } else if (data.getIntExtra("witch", 3) == 0) {
                    mTvJGMC.setText(data.getStringExtra("info"));

                    // A typed name starts a new institution: every dependent view and field is
                    // cleared, so isOk then requires a new photo and a new map location.
                    mEtJGDH.setText("");
                    mTvJGDZ.setText("");
                    mTvJGJS.setText("");
                    mEtKSMC.setText("");
                    mTvGLYY.setText("");
                    mIvJGZP.setImageURI("");
                    // The placeholder icon is set as the background once the image is cleared.
                    mIvJGZP.setBackgroundResource(R.drawable.jtyssq_icon);

                    city = null;
                    county = null;
                    communityId = null;
                    latitude = 0;
                    lontitude = 0;
                    imageUrl = null;

                    myJGClickable(true);
                    AllFlag = true;
                    isJGMC = true;
                }
            } else if (requestCode == JGKS) {
                mEtKSMC.setText(data.getStringExtra("info"));
            } else if (requestCode == JGJS) {
                mTvJGJS.setText(data.getStringExtra("info"));
            } else if (requestCode == GLYY) {
                mTvGLYY.setText(data.getStringExtra("info"));
            } else if (requestCode == 66) {
                // 拍照/选图返回
                ftpUpdate(data, witchImage);
            } else if (requestCode == XZYYJG) {
                // The picker returns its bean in a bundle extra named "bundle", unlike the JGMC
                // result, which uses "info".
                CommunityBean bean = (CommunityBean) data.getBundleExtra("bundle").getSerializable("bean");
                showJiGouInfo(bean);
                imageUrl = bean.imageUrl;
                lontitude = Double.valueOf(bean.pointLongitude);
                latitude = Double.valueOf(bean.pointLatitude);
                city = bean.cityName;
                county = bean.county;
                communityId = bean.communityId;
                myJGClickable(false);

                isEditMap = false;
                AllFlag = false;
                isJGMC = true;
            } else if (requestCode == DTDW) {
                // Missing extras default to 0, which isOk treats as no location. isEditMap becomes
                // true so later taps reopen the picker.
                latitude = data.getDoubleExtra("pointLatitude", 0);
                lontitude = data.getDoubleExtra("pointLongitude", 0);
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");
                mTvJGDZ.setText(data.getStringExtra("address"));

                isEditMap = true;
            }
        }
    }


    /**
     * 上传图片到FTP服务器
     *
     * @param data
     * @param flag 图片类型
     */
    private void ftpUpdate(Intent data, final int flag) {
        // Only the first path in outputList is uploaded. Flag 1 goes to the certificate directory
        // and 2 to the institution directory; any other value leaves urlDir null.
        ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
        String urlDir = null;
        if (flag == 1) {
            urlDir = "/doctor_certificate/";
        } else if (flag == 2) {
            urlDir = "/community_image/";
        }
        FTPUtil.getInstance().upLoad("ftp.clinic-service.example", urlDir, "FTP_USER", "FTP_PASSWORD", images.get(0), this, new FTPUtil.OnUpLoadListner() {
            @Override
            public void onUploadSuccess(final String firstRemoteFile) {
                // The field is written before the view so isOk sees the new path. The view update
                // is posted with runOnUiThread because this callback can run off the main thread.
                if (flag == 1) {
                    certificateImageUrl = firstRemoteFile;
                } else if (flag == 2) {
                    imageUrl = firstRemoteFile;
                }
                HomeDoctorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 1) {
                            // Shows the uploaded image from its remote path, resized to 100 by
                            // 100.
                            FrescoUtil.showResizeImage(firstRemoteFile, 100, 100, mIvZSZP);
                        } else if (flag == 2) {
                            FrescoUtil.showResizeImage(firstRemoteFile, 100, 100, mIvJGZP);
                        }
                    }
                });
            }

            @Override
            public void onUploadFailde() {

            }
        });
    }

    @Override
    protected boolean needEventBus() {
        // Opts this screen into the event bus so the @Subscribe method below can receive
        // JiGouSearchEvent.
        return true;
    }

    @Subscribe
    public void getSearchJiGou(JiGouSearchEvent event) {
        if (event.bean != null) {
            CommunityBean bean = event.bean;
            showJiGouInfo(bean);
            imageUrl = bean.imageUrl;
            lontitude = Double.valueOf(bean.pointLongitude);
            latitude = Double.valueOf(bean.pointLatitude);
            city = bean.cityName;
            county = bean.county;
            communityId = bean.communityId;
            myJGClickable(false);

            isEditMap = false;
            AllFlag = false;
            isJGMC = true;
        }
    }
}

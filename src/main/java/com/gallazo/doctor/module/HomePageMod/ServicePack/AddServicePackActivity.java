/*
 * Screen for creating or editing a service package and then publishing it. initView picks the
 * mode: any intent extras mean edit, so the fields are prefilled from the serialized
 * ServicePackBean and servicePackageId is set, while no extras leave the id null for add mode. The
 * title bar's right button runs isOk, which copies the inputs into fields, and then posts either
 * the add or the update request depending on whether servicePackageId is null. Tapping the image
 * goes through CameraUtils; a result with request code 66 uploads the picked file over FTP and
 * stores the remote path in servicePackageUrl. Results are announced through Otto bus events, and
 * the screen closes itself on any ServiceBagSuccessEvent.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_AddServiceBagBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.AddServiceBagEvent;
import com.gallazo.doctor.eventbus.FaBuServiceBagEvent;
import com.gallazo.doctor.eventbus.ServiceBagSuccessEvent;
import com.gallazo.doctor.eventbus.UpdataServiceBagEvent;
import com.gallazo.doctor.module.Common.activity.MessagePushActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.CameraUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务包添加
 */
public class AddServicePackActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    //    add or update
    String servicePackageUrl = null;
    /**
     * These four hold the trimmed input values that isOk copies out of the text fields;
     * goAddService and goUpdateService send them.
     */
    String servicePackageName;
    String servicePackageIntroduction;
    String servicePackageDesc;
    String servicePackagePrice;
    /**
     * Null means add mode; the value comes from the bean in edit mode or from the add response.
     */
    String servicePackageId = null;

    int isAdd_update = 0;

    @Bind(R.id.iv_servicepack_add_image)
    SimpleDraweeView mIvImage;
    @Bind(R.id.et_servicepack_add_name)
    EditText mEtName;
    @Bind(R.id.et_servicepack_add_jianjie)
    EditText mEtJianjie;
    @Bind(R.id.et_servicepack_add_shuoming)
    EditText mEtShuoming;
    /**
     * Bound as a TextView even though the layout id says et; in edit mode it shows the community
     * name and its row is hidden.
     */
    @Bind(R.id.et_servicepack_add_fuwujigou)
    TextView mEtJiGou;
    @Bind(R.id.et_servicepack_add_jiage)
    EditText mEtPrice;
    @Bind(R.id.ll_servicepack_add_fuwujigou)
    LinearLayout mLLJiGou;

    //  发布
    @Bind(R.id.iv_service_tuisong)
    ImageView mIvPush;
    /**
     * Toggled by the push row; it decides whether the publish button opens the push screen or
     * releases directly.
     */
    private boolean isPush;
    @Bind(R.id.ll_servicepack_tuisong)
    LinearLayout mLlPush;
    @Bind(R.id.bt_servicepack_add_fabu)
    Button mBtFaBu;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_add;
    }

    @Override
    protected void initView() {
        // Any extras at all switch to edit mode, and the bean is then expected under the "bean"
        // key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitleBar.mTvCenter.setText("修改服务包");
            mLLJiGou.setVisibility(View.GONE);

            ServicePackBean bean = (ServicePackBean) bundle.getSerializable("bean");
            // Left null when the bean has no image, so isOk later substitutes the default image.
            if (bean.servicePackageUrl != null) {
                mIvImage.setImageURI(bean.servicePackageUrl);
                servicePackageUrl = bean.servicePackageUrl;
            }
            mEtName.setText(bean.servicePackageName);
            mEtJianjie.setText(bean.servicePackageIntroduction);
            mEtShuoming.setText(bean.servicePackageDesc);
            mEtJiGou.setText(bean.community.name);
            mEtPrice.setText(bean.servicePackagePrice);

            servicePackageId = bean.servicePackageId;
        }
        initTitle();
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title bar button acts as save: it runs validation first and only then sends a
        // request.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOk()) {
                    Log.e("servicePackageId" , "" + servicePackageId);
                    // The id is the only add/update switch; it is set in edit mode and after a
                    // successful add.
                    if (servicePackageId == null) {
                        goAddService();
                    } else {
                        goUpdateService();
                    }
                }
            }
        });
    }

    /**
     * One handler for the three views the binder wires up; it dispatches on view id.
     */
    @OnClick({R.id.iv_servicepack_add_image, R.id.ll_servicepack_tuisong, R.id.bt_servicepack_add_fabu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_servicepack_add_image:
                CameraUtils.checkPermissionCamera(this);
                break;
            case R.id.ll_servicepack_tuisong:
                // Flips the checkbox background and the flag together so the icon always matches
                // isPush.
                if (isPush) {
                    mIvPush.setBackgroundResource(R.drawable.box_null);
                    isPush = false;
                } else {
                    mIvPush.setBackgroundResource(R.drawable.box_check);
                    isPush = true;
                }
                break;
            case R.id.bt_servicepack_add_fabu:
                // With push checked, publishing is handed to MessagePushActivity along with the
                // current id instead of calling the release endpoint here.
                if (isPush) {
                    Bundle bundle = new Bundle();
                    bundle.putString("servicePackageId", servicePackageId);
                    UIUtils.openActivity(mContext, MessagePushActivity.class, bundle);
                } else {
                    goFaBu();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 66 with RESULT_OK is handled; the first path in the "outputList" extra is
        // uploaded to the /service_package/ remote folder.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            ArrayList<String> images = (ArrayList)data.getSerializableExtra("outputList");
            FTPUtil.getInstance().upLoad("ftp.healthsvc.example", "/service_package/", "YOUR_FTP_USER", "YOUR_FTP_PASSWORD", images.get(0), this, new FTPUtil.OnUpLoadListner() {
                @Override
                public void onUploadSuccess(String firstRemoteFile) {
                    // The remote path replaces servicePackageUrl, and the preview update is posted
                    // with runOnUiThread so the view is always touched on the main thread.
                    servicePackageUrl = firstRemoteFile;
                    Log.e("url-------", servicePackageUrl + "------");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FrescoUtil.showResizeImage(servicePackageUrl , 100 , 100 , mIvImage );
                        }
                    });
                }

                @Override
                public void onUploadFailde() {
                }
            });
        }
    }

    /**
     * Checks name, introduction, description and price in that order; the first empty one shows a
     * toast and stops, and each field is stored only after it passes. Example: price "0.5" parses
     * to 0.5, which is below 1, so the minimum-price toast appears and false is returned.
     */
    private boolean isOk() {
        boolean isValid = false;
        // The default image is filled in before any other check, so it sticks even when validation
        // then fails.
        if (servicePackageUrl == null) {
            servicePackageUrl = "http://static.healthsvc.example/app_fixed_resources/image/service_package_default.jpg";
        }
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            UIUtils.showShortToast("请输入服务包名称");
        } else {
            servicePackageName = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(mEtJianjie.getText().toString().trim())) {
                UIUtils.showShortToast("请输入服务包简介");
            } else {
                servicePackageIntroduction = mEtJianjie.getText().toString().trim();
                if (TextUtils.isEmpty(mEtShuoming.getText().toString().trim())) {
                    UIUtils.showShortToast("请输入服务包说明");
                } else {
                    servicePackageDesc = mEtShuoming.getText().toString().trim();
                    if (TextUtils.isEmpty(mEtPrice.getText().toString().trim())) {
                        UIUtils.showShortToast("请输入服务包价格");
                    } else {
                        // Only the parsed value is compared, but the raw text is what gets stored,
                        // so "1e2" passes as 100 and is sent as "1e2".
                        if (parsePrice(mEtPrice.getText().toString().trim()) >= 1) {
                            servicePackagePrice = mEtPrice.getText().toString().trim();
                            isValid = true;
                        } else {
                            UIUtils.showShortToast("服务包价格至少为1元");
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Non-numeric text maps to 0, which fails the minimum-price check in isOk rather than
     * throwing.
     */
    private double parsePrice(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks. On success the new id is posted in an
     * AddServiceBagEvent, the details screen is opened with "witch" set to "add", and this screen
     * finishes.
     */
    private void goAddService() {
        mLoadingDialog.show();
        final String url = "http://api.healthsvc.example/service/package/add";
        Map<String, Object> params = new HashMap<>();
        params.put("servicePackageName", servicePackageName);
        params.put("servicePackageIntroduction", servicePackageIntroduction);
        // The doctor id is read from preferences under "appUserId", the same key used as
        // operatorId when publishing.
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("servicePackageDesc", servicePackageDesc);
        params.put("servicePackagePrice", servicePackagePrice);
        params.put("servicePackageUrl", servicePackageUrl);
        netManger.requestPost(AddServicePackActivity.class, url, params, R_AddServiceBagBean.class, new XinJsonBodyHttpCallBack<R_AddServiceBagBean>() {

            @Override
            public void success(R_AddServiceBagBean r_addServiceBagBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("保存成功");
                servicePackageId = r_addServiceBagBean.id;
                AddServiceBagEvent addServiceBagEvent = new AddServiceBagEvent();
                addServiceBagEvent.serviceBagId = r_addServiceBagBean.id;
                BusProvider.getBus().post(addServiceBagEvent);
                Bundle bundle = new Bundle();
                bundle.putString("id", r_addServiceBagBean.id);
                bundle.putString("witch", "add");
                UIUtils.openActivity(mContext, ServicePackDetailsActivity.class, bundle);

                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("保存失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Same fields as the add request plus servicePackageId; on success the bus event carries the
     * id this screen already holds, not one from the response.
     */
    private void goUpdateService() {
        final String url = "http://api.healthsvc.example/service/package/update";
        Map<String, Object> params = new HashMap<>();
        params.put("servicePackageId", servicePackageId);
        params.put("servicePackageName", servicePackageName);
        params.put("servicePackageIntroduction", servicePackageIntroduction);
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("servicePackageDesc", servicePackageDesc);
        params.put("servicePackagePrice", servicePackagePrice);
        params.put("servicePackageUrl", servicePackageUrl);
        netManger.requestPost(AddServicePackActivity.class, url, params, R_AddServiceBagBean.class, new XinJsonBodyHttpCallBack<R_AddServiceBagBean>() {

            @Override
            public void success(R_AddServiceBagBean r_addServiceBagBean, String response) {
                Log.e("更新服务包", response + "-");
                UIUtils.showShortToast("保存成功");
                UpdataServiceBagEvent updataServiceBagEvent = new UpdataServiceBagEvent();
                updataServiceBagEvent.serviceBagId = servicePackageId;
                BusProvider.getBus().post(updataServiceBagEvent);

                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("保存失败");
            }
        });
    }

    /**
     * Releases the package with pushFlag "0" and the current user as operator; on success it posts
     * a FaBuServiceBagEvent whose bean is null and then finishes.
     */
    private void goFaBu() {
        final String url = "http://api.healthsvc.example/service/package/release";
        Map<String, Object> params = new HashMap<>();
        params.put("pushFlag", "0");
        params.put("servicePackageId", servicePackageId);
        params.put("operatorId", PreferencesUtils.getString(mContext, "appUserId"));
        netManger.requestPost(ServicePackDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {

            @Override
            public void success(R_BaseBean r_baseBean, String response) {

                UIUtils.showShortToast("服务包发布成功");
                FaBuServiceBagEvent faBuServiceBagEvent = new FaBuServiceBagEvent();
                faBuServiceBagEvent.bean = null;
                BusProvider.getBus().post(faBuServiceBagEvent);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("服务包发布失败");
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Closes this screen whenever any ServiceBagSuccessEvent is posted on the bus, whatever its
     * contents.
     */
    @Subscribe
    public void finishMe(ServiceBagSuccessEvent event) {
        finish();
    }
}

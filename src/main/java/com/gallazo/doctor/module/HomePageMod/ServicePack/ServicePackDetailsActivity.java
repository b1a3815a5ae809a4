/*
 * Shows one service package fetched by id and lets the user edit, delete, publish or cancel
 * publishing it. initView reads id and witch from the intent extras, and initData uses that id to
 * request the package. On success the response's detail is kept in mBean, and showUi fills the
 * views after changeUi picks the published or unpublished mode from witch. Clicks route through
 * OnClick to the edit screen, a delete confirmation, or the publish and cancel requests. Each
 * successful request posts a bus event carrying mBean, and incoming bus events can close this
 * screen or make it reload.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_ServicePackDetailsBean;
import com.gallazo.doctor.eventbus.CancelServiceBagEvent;
import com.gallazo.doctor.eventbus.DeleteServiceBagEvent;
import com.gallazo.doctor.eventbus.FaBuServiceBagEvent;
import com.gallazo.doctor.eventbus.ServiceBagSuccessEvent;
import com.gallazo.doctor.eventbus.UpdataServiceBagEvent;
import com.gallazo.doctor.module.Common.activity.MessagePushActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.JiGouMapActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ServicePackDetailsActivity extends BaseActivity {
    /**
     * Package id used in the fetch URL; an update event replaces it before reloading.
     */
    String id;
    /**
     * Mode key read by changeUi: only the exact value "yifabu" gives published mode, and any other
     * value, null included, gives unpublished mode.
     */
    String witch;
    @Bind(R.id.iv_title_bar_left)
    ImageView mIvBack;
    @Bind(R.id.iv_title_bar_xiugai)
    ImageView mXiuGai;
    @Bind(R.id.iv_title_bar_delete)
    ImageView mDelete;
    @Bind(R.id.sdv_servicepack_img)
    SimpleDraweeView mPackImage;
    @Bind(R.id.tv_servicepack_packname)
    TextView mPackName;
    @Bind(R.id.tv_servicepack_packjianjie)
    TextView mPackJianJie;
    @Bind(R.id.tv_servicepack_packjiage)
    TextView mPackPrice;
    @Bind(R.id.tv_servicepack_address)
    TextView mAddress;
    @Bind(R.id.tv_servicepack_doctorname)
    TextView mDoctorName;
    @Bind(R.id.tv_servicepack_shuoming)
    TextView mPackShuoMing;
    @Bind(R.id.ll_servicepack_tuisong)
    LinearLayout mLlPush;
    @Bind(R.id.iv_service_tuisong)
    ImageView mIvPush;
    /**
     * State of the push checkbox drawn on mIvPush; it starts unchecked and is read only on the
     * publish path.
     */
    boolean isPush = false;
    @Bind(R.id.bt_servicepack_fabu)
    Button mSend;
    @Bind(R.id.iv_servicepack_details_address)
    ImageView mIvAddress;


    /**
     * Stays null until the first fetch succeeds; fabuOrQuXiao returns early while it is null.
     */
    ServicePackBean mBean;
    /**
     * True when the main button will publish and false when it will cancel; only changeUi sets it.
     */
    boolean isFaBu;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_details;
    }

    @Override
    protected void initView() {
        // Without extras both fields stay null, and changeUi then treats the screen as
        // unpublished.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            witch = bundle.getString("witch");
        }
    }

    @Override
    protected void initData() {
        // The dialog is dismissed by the callbacks below.
        mLoadingDialog.show();
        String url = "http://api.service-backend.example/service/package/" + id + "/get";
        netManger.requestGet(ServicePackDetailsActivity.class, url, null, R_ServicePackDetailsBean.class, new XinGsonHttpCallBack<R_ServicePackDetailsBean>() {
            @Override
            public void onSuccess(R_ServicePackDetailsBean r_servicePackDetailsBean, String s) {
                // Only a response with a non-null detail replaces mBean and redraws; otherwise
                // mBean and the views keep their earlier state.
                if (r_servicePackDetailsBean != null && r_servicePackDetailsBean.detail != null) {
                    mLoadingDialog.dismiss();
                    mBean = r_servicePackDetailsBean.detail;
                    showUi();
                }
            }

            @Override
            public void onFail(int i, String s) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Calls changeUi first so the buttons match the mode before the fields are filled; it relies
     * on mBean being set.
     */
    private void showUi() {
        changeUi(witch);
        if (mBean.servicePackageUrl != null) {
            mPackImage.setImageURI(Uri.parse(mBean.servicePackageUrl));
        }
        mPackName.setText(mBean.servicePackageName);
        mPackJianJie.setText(mBean.servicePackageIntroduction);
        // The price is appended to a fixed currency sign, so a servicePackagePrice of 99 shows as
        // ￥99.
        mPackPrice.setText("￥" + mBean.servicePackagePrice);
        // The address text and the map listener are set only when a community exists, so the map
        // handler's later reads of community run only after this check.
        if (mBean.community != null) {
            mAddress.setText(mBean.community.address);
            mIvAddress.setOnClickListener(new myDingWeiOnClick());
        }
        if (mBean.doctor != null) {
            // A fixed label is followed by the doctor's userName; with no doctor the text is left
            // unchanged.
            mDoctorName.setText("提供服务的医生：" + mBean.doctor.userName);
        }
        mPackShuoMing.setText(mBean.servicePackageDesc);
    }

    /**
     * The parameter shadows the field, so cancelFaBu can switch modes without changing witch.
     */
    private void changeUi(String witch) {
        // Published mode hides the edit, delete and push controls, and isFaBu false sends the main
        // button to cancelFaBu.
        if ("yifabu".equals(witch)) {
            mXiuGai.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            mLlPush.setVisibility(View.GONE);
            mSend.setText("取消发布");

            isFaBu = false;
        } else {
            mXiuGai.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.VISIBLE);
            mLlPush.setVisibility(View.VISIBLE);
            mSend.setText("发布");
            isFaBu = true;
        }
    }

    @OnClick({R.id.iv_title_bar_left, R.id.ll_servicepack_tuisong, R.id.iv_title_bar_xiugai, R.id.iv_title_bar_delete, R.id.bt_servicepack_fabu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.ll_servicepack_tuisong:
                // isPush and the drawable always change together, so the checkbox picture matches
                // the flag read at publish time.
                if (isPush) {
                    mIvPush.setBackgroundResource(R.drawable.box_null);
                    isPush = false;
                } else {
                    mIvPush.setBackgroundResource(R.drawable.box_check);
                    isPush = true;
                }
                break;
            case R.id.iv_title_bar_xiugai:
                // The whole current bean goes to AddServicePackActivity for editing; the list
                // screen opens the same activity with no bundle to add a package.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mBean);
                UIUtils.openActivity(mContext, AddServicePackActivity.class, bundle);
                break;
            case R.id.iv_title_bar_delete:
                showDeleteDialog();
                break;
            case R.id.bt_servicepack_fabu:
                fabuOrQuXiao();
                break;
        }
    }

    /**
     * The left button only closes the dialog; the right one closes it and then calls
     * delectServiceBag, so the delete request is sent only after confirmation.
     */
    private void showDeleteDialog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("确定要删除该服务包吗？")
                .setLeftStr("取消")
                .setRightStr("确定")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                delectServiceBag();
            }
        }).shows();
    }

    /**
     * Decision: publishing with push checked opens MessagePushActivity and sends no request here;
     * publishing with push unchecked calls goFabu; the published mode calls cancelFaBu.
     */
    private void fabuOrQuXiao() {
        if (mBean == null) {
            return;
        }
        if (isFaBu) {
            // 如果是准备发布
            if (isPush) {
                // 需要推送
                Bundle bundle = new Bundle();
                // The push screen receives only the package id, not mBean.
                bundle.putString("servicePackageId", mBean.servicePackageId);
                UIUtils.openActivity(mContext, MessagePushActivity.class, bundle);

            } else {
                // 不需要推送
                goFabu();
            }
        } else {
            // 如果是已发布
            cancelFaBu();
        }
    }

    /**
     * 发布服务包
     */
    private void goFabu() {
        mLoadingDialog.show();
        String url = "http://api.service-backend.example/service/package/release";
        Map<String, Object> params = new HashMap<>();
        // pushFlag is always "0" here, as this method is reached only when the push box is
        // unchecked.
        params.put("pushFlag", "0");
        params.put("servicePackageId", mBean.servicePackageId);
        // The operator is the user id kept in preferences under "appUserId".
        params.put("operatorId", PreferencesUtils.getString(mContext, "appUserId"));
        netManger.requestPost(ServicePackDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {

            @Override
            public void success(R_BaseBean r_baseBean, String s) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("服务包发布成功");

                // 添加到已发布中
                FaBuServiceBagEvent bean = new FaBuServiceBagEvent();
                bean.bean = mBean;
                // Otto delivers the event to subscribers during post, so they have received mBean
                // before finish runs.
                BusProvider.getBus().post(bean);
                finish();
            }

            @Override
            public void failed(int i, String s) {
                // On failure the screen and its mode stay as they were, so the user can retry.
                UIUtils.showShortToast("服务包发布失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 取消发布
     */
    private void cancelFaBu() {
        mLoadingDialog.show();
        String url = "http://api.service-backend.example/service/package/cancel/release";
        Map<String, Object> params = new HashMap<>();
        params.put("servicePackageId", mBean.servicePackageId);
        params.put("operatorId", PreferencesUtils.getString(mContext, "appUserId"));
        netManger.requestPost(ServicePackDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String s) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("服务包取消发布成功");
                // 通知已取消发布
                CancelServiceBagEvent bean = new CancelServiceBagEvent();
                bean.bean = mBean;
                BusProvider.getBus().post(bean);
                // Any value other than "yifabu" selects unpublished mode, so the screen stays open
                // ready to publish again; the witch field itself is not changed.
                changeUi("weifabu");
            }

            @Override
            public void failed(int i, String s) {
                UIUtils.showShortToast("服务包取消发布失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除服务包
     */
    private void delectServiceBag() {
        mLoadingDialog.show();
        // The package id travels in the URL path and no body parameters are sent.
        String url = "http://api.service-backend.example/service/package/" + mBean.servicePackageId + "/delete";
        netManger.requestPost(ServicePackDetailsActivity.class, url, null, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String s) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("删除服务包成功");
                DeleteServiceBagEvent bean = new DeleteServiceBagEvent();
                bean.bean = mBean;
                BusProvider.getBus().post(bean);
                finish();
            }

            @Override
            public void failed(int i, String s) {
                UIUtils.showShortToast("删除服务包失败，请重试");
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void finishMe(ServiceBagSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void upDataServiceBag(UpdataServiceBagEvent event) {
        Log.e("更新服务包", "更新服务包");
        id = event.serviceBagId;
        witch = "updata";
        initData();
    }

    // 进入地图
    private class myDingWeiOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("address", mBean.community.address);
            bundle.putDouble("pointLatitude", Double.valueOf(mBean.community.pointLatitude));
            bundle.putDouble("pointLongitude", Double.valueOf(mBean.community.pointLongitude));
            UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
        }
    }
}

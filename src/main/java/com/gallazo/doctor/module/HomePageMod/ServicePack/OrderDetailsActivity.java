/*
 * Shows one service-pack order fetched by id and, unless it was opened from the list, lets the
 * user exchange it. initView reads the launch extras, and the witch extra decides which key holds
 * the order id. getData then requests the order and hands a non-null detail to initUi, which fills
 * the views from the shared mBean. orderId, witch and mBean are set in that order and read later
 * by initUi, the map click and duiHuanOrder. A successful exchange closes the screen and posts
 * ServiceBagDuiHuanEvent, which OrderListActivity subscribes to so it can reload.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.OrderBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_OrderDetailBean;
import com.gallazo.doctor.eventbus.ServiceBagDuiHuanEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.JiGouMapActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.iv_order_details_img)
    SimpleDraweeView mIvServiceIcon;
    @Bind(R.id.iv_order_details_hasduihuan)
    ImageView mIvDuiHuan;
    @Bind(R.id.tv_order_details_title)
    TextView mTvServiceName;
    @Bind(R.id.tv_order_details_content)
    TextView mTvServiceContent;
    @Bind(R.id.tv_order_details_money)
    TextView mTvServicePrice;
    @Bind(R.id.tv_order_details_address)
    TextView mTvServiceAddress;
    @Bind(R.id.tv_order_details_doctor)
    TextView mTvDoctor;
    @Bind(R.id.tv_order_details_shuoming)
    TextView mTvShuoming;
    @Bind(R.id.tv_order_details_bianhao)
    TextView mTvBianHao;
    @Bind(R.id.tv_order_details_zhuangtai)
    TextView mTvOrderZhuangTai;
    @Bind(R.id.tv_order_details_xiadantime)
    TextView mTvXiaDanTime;
    @Bind(R.id.tv_order_details_zhifufangshi)
    TextView mTvZhiFuFangShi;
    @Bind(R.id.tv_order_details_duihuantime)
    TextView mTvDuiHuanTime;
    @Bind(R.id.tv_order_details_duihuanzhuangtai)
    TextView mTvDuiHuanZhuangTai;
    @Bind(R.id.tv_order_details_goumairen)
    TextView mTvGouMaiRen;
    @Bind(R.id.bt_order_details_duihuan)
    Button mBtDuiHuan;
    @Bind(R.id.iv_order_details_zhifufangshi)
    ImageView mIvZhiFu;
    @Bind(R.id.iv_order_details_address)
    ImageView mIvAddress;
    /**
     * Used both in the detail URL and in the exchange request; it stays null when witch is neither
     * "list" nor "erweima".
     */
    String orderId;
    /**
     * Launch-source tag from the extras; initUi shows the exchange button only when it is not
     * "list".
     */
    String witch;
    /**
     * Detail from the last successful getData; null until then, and the map click reads its
     * community.
     */
    OrderBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_order_details;
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        witch = bundle.getString("witch");
        // "list" is what OrderListActivity puts with an orderId extra; the "erweima" path takes
        // the id from result_string instead.
        if ("list".equals(witch)) {
            orderId = bundle.getString("orderId");
        } else if ("erweima".equals(witch)) {
            orderId = bundle.getString("result_string");
            Log.e("erweima", orderId + "");
        }
        // Runs only after orderId is chosen, because the request URL embeds it.
        getData();
    }

    /**
     * Shows the loading dialog and GETs the order; both callbacks dismiss the dialog, so it never
     * stays up after the request ends.
     */
    private void getData() {
        mLoadingDialog.show();
        // Uri.encode percent-escapes reserved characters, so an id such as "a/b" becomes "a%2Fb"
        // and stays a single path segment.
        String url = "http://api.orders.example/order/" + Uri.encode(orderId) + "/get";
        netManger.requestGet(OrderDetailsActivity.class, url, null, R_OrderDetailBean.class, new XinGsonHttpCallBack<R_OrderDetailBean>() {
            @Override
            public void onSuccess(R_OrderDetailBean r_baseBean, String back) {
                mLoadingDialog.dismiss();
                // Fields are read straight from detail, so a response without it leaves the screen
                // unfilled.
                mBean = r_baseBean.detail;
                if (mBean != null) {
                    initUi();
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Copies mBean into the views; called only from the success path, and only with mBean
     * non-null.
     */
    private void initUi() {
        // The exchange button is hidden for list launches and shown for any other witch value,
        // including null.
        if ("list".equals(witch)) {
            mBtDuiHuan.setVisibility(View.GONE);
        } else {
            mBtDuiHuan.setVisibility(View.VISIBLE);
        }
        // With no image URL, a bundled drawable is set as the view's background rather than as its
        // image.
        if (mBean.servicePackageUrl != null) {
            mIvServiceIcon.setImageURI(Uri.parse(mBean.servicePackageUrl));
        } else {
            mIvServiceIcon.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        mTvServiceName.setText(mBean.servicePackageName);
        mTvServiceContent.setText(mBean.servicePackageIntroduction);
        // Exchange status is matched against one fixed id; any other value, null included, counts
        // as not exchanged, hides the marker and clears the exchange time.
        if ("2c3c3d56-6c55-11e7-a274-02004c4f4f50".equals(mBean.exchangeStatusId)) {
            mIvDuiHuan.setVisibility(View.VISIBLE);
            mTvDuiHuanZhuangTai.setText("已兑换");
            mTvDuiHuanTime.setText("兑换时间：" + XDateUtil.timeToString(mBean.exchangeDate, "yyyy-MM-dd HH:mm:ss"));
        } else {
            mIvDuiHuan.setVisibility(View.GONE);
            mTvDuiHuanZhuangTai.setText("未兑换");
            mTvDuiHuanTime.setText("");
        }
        mTvServicePrice.setText("￥" + mBean.servicePackagePrice);
        // The map listener is attached only when community exists, because myDingWeiOnClick
        // dereferences mBean.community; without it the address text keeps its layout default.
        if (mBean.community != null) {
            mTvServiceAddress.setText(mBean.community.name);
            mIvAddress.setOnClickListener(new myDingWeiOnClick());
        }
        // The doctor and buyer are nested beans; when either is null, its text view is left
        // untouched.
        if (mBean.doctor != null) {
            mTvDoctor.setText("提供服务的医生：" + mBean.doctor.userName);
        }
        if (mBean.residents != null) {
            mTvGouMaiRen.setText(mBean.residents.userName);//购买人
        }
        mTvShuoming.setText(mBean.servicePackageDesc);
        mTvBianHao.setText(mBean.orderCode);
        // order status ids: awaiting payment, paid, payment timed out
        if ("2c3c3622-6c55-11e7-a274-02004c4f4f50".equals(mBean.orderStatusId)) {
            mTvOrderZhuangTai.setText("待支付");
        } else if ("2c3c3a8b-6c55-11e7-a274-02004c4f4f50".equals(mBean.orderStatusId)) {
            mTvOrderZhuangTai.setText("支付完成");
        } else if ("2c3c3b78-6c55-11e7-a274-02004c4f4f50".equals(mBean.orderStatusId)) {
            mTvOrderZhuangTai.setText("支付超时");
        }
        mTvXiaDanTime.setText(XDateUtil.timeToString(mBean.orderDate, "yyyy-MM-dd HH:mm:ss"));
        // paymentType is a string code: "2" and "1" each set an icon and a label, and any other
        // value leaves both unchanged.
        if ("2".equals(mBean.paymentType)) {
            mIvZhiFu.setBackgroundResource(R.drawable.ys_icon_wechat);
            mTvZhiFuFangShi.setText("  微信支付");
        } else if ("1".equals(mBean.paymentType)) {
            mIvZhiFu.setBackgroundResource(R.drawable.ys_icon_zhifubao);
            mTvZhiFuFangShi.setText("  支付宝支付");
        }
    }

    /**
     * Opens JiGouMapActivity with the community's address and its coordinates parsed to doubles.
     */
    private class myDingWeiOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("address", mBean.community.address);
            // Coordinates arrive as strings; a null or non-numeric value means the map screen never
            // opens.
            try {
                // For example, "31.23" parses to 31.23; a value like "abc" throws
                // NumberFormatException, and null throws NullPointerException.
                bundle.putDouble("pointLatitude", Double.valueOf(mBean.community.pointLatitude));
                bundle.putDouble("pointLongitude", Double.valueOf(mBean.community.pointLongitude));
            } catch (NumberFormatException | NullPointerException e) {
                return;
            }
            UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
        }
    }

    /**
     * Wires the title bar's back area to close this screen.
     */
    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The ViewBinder wraps this in the debounced listener; the switch handles only the exchange
     * button's id, and any other id does nothing.
     */
    @OnClick(R.id.bt_order_details_duihuan)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_order_details_duihuan:
                duiHuanOrder();
                break;
        }
    }

    /**
     * Sends orderId and the appUserId stored in preferences to the exchange endpoint, parsing the
     * reply as R_BaseBean.
     */
    private void duiHuanOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("operatorId", PreferencesUtils.getString(mContext, "appUserId"));
        netManger.requestPost(ServicePackExchangeActivity.class, "http://api.orders.example/order/exchange", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // Closes the screen and then posts the event; OrderListActivity's subscriber
                // reacts by reloading from page 1.
                OrderDetailsActivity.this.finish();
                BusProvider.getBus().post(new ServiceBagDuiHuanEvent());
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the screen stays open with the button still visible, so the user can
                // tap it again.
                UIUtils.showShortToast("兑换失败");
            }
        });
    }
}

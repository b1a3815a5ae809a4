/*
 * Lists service-pack orders page by page and opens the detail screen for a tapped row. requestData
 * fetches one page, filtered by one status id and the stored appUserId. It then appends the page
 * to the shared mDatas, updates total and refreshes the adapter before reporting through the
 * callback. A row tap starts OrderDetailsActivity with witch "list", and the title's right button
 * opens ServicePackExchangeActivity. When ServiceBagDuiHuanEvent arrives, the list is cleared and
 * reloaded from page 1.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.OrderListAdapter;
import com.gallazo.doctor.bean.OrderBean;
import com.gallazo.doctor.bean.response.R_OrderBean;
import com.gallazo.doctor.eventbus.ServiceBagDuiHuanEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseListActivity<OrderListAdapter, OrderBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_order;
    }

    @Override
    protected void initView() {
        initTitle();
        lv.setOnItemClickListener(new OnItemClick());
    }


    @Override
    protected OrderListAdapter getAdapter() {
        // The adapter is built over mDatas itself, so appending to that list and calling
        // notifyDataSetChanged is enough to show new rows.
        return new OrderListAdapter(mContext, mDatas, R.layout.hp_item_servicepack_order);
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        // Only orders with exactly this status id are requested.
        List<String> orderStatusIds = new ArrayList<>();
        orderStatusIds.add("2c3c3a8b-6c55-11e7-a274-02004c4f4f50");
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", "10");
        // pageIndex comes from the caller; the page size is fixed at 10 and sent as a string.
        params.put("pageIndex", pageIndex);
        params.put("orderStatusIds", orderStatusIds);
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        netManger.requestPost(OrderListActivity.class, "http://api.orders.example/order/list", params, R_OrderBean.class, new XinJsonBodyHttpCallBack<R_OrderBean>() {
            @Override
            public void success(R_OrderBean r_orderBean, String response) {
                Log.e("response", response);
                mLoadingDialog.dismiss();
                // A null parsed body skips the update, but callBack.success() still runs.
                if (r_orderBean != null) {
                    total = r_orderBean.total;
                    // Pages are appended, never replaced, so any reload must clear mDatas first,
                    // as fuwubaoduihuan does.
                    mDatas.addAll(r_orderBean.list);
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();

            }

            @Override
            public void failed(int errno, String errormsg) {
                // Failure shows a toast, reports fail to the callback and then dismisses the
                // dialog; mDatas is left unchanged.
                UIUtils.showShortToast("订单获取失败");
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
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
                UIUtils.openActivity(mContext,ServicePackExchangeActivity.class);
            }
        });
    }

    private class OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // position indexes mDatas directly; witch "list" makes the detail screen read orderId
            // and hide its exchange button.
            bundle.putString("orderId", mDatas.get(position).orderId);
			bundle.putString("witch", "list");//开启OrderListActivity标识
            UIUtils.openActivity(mContext, OrderDetailsActivity.class, bundle);
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void fuwubaoduihuan(ServiceBagDuiHuanEvent event) {
        helper.restore();
        mDatas.clear();
        pageIndex = 1;
        requestData(pageIndex, callBack);
    }
}

/*
 * Lists the doctor's released service packages, sent to the package list endpoint with released
 * "1", through BaseListFragment's paging. requestData appends each page of up to 30 rows to
 * mDatas, records total and then reports to the base callback. Only cancel and publish events
 * trigger a reload. That reload clears the list, resets helper and fetches page 1 again. Tapping a
 * row opens ServicePackDetailsActivity with the package id and the marker "yifabu".
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.ServicePackListAdapter;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_ServicePackBean;
import com.gallazo.doctor.eventbus.CancelServiceBagEvent;
import com.gallazo.doctor.eventbus.FaBuServiceBagEvent;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class YiServicePackListFragment extends BaseListFragment<ServicePackListAdapter, ServicePackBean> {
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.hp_fragment_servicepack;
    }

    @Override
    protected void initView() {
        lv.setOnItemClickListener(new OnItemClick());
    }


    /**
     * 获取adapter对象
     */
    @Override
    protected ServicePackListAdapter getAdapter() {
        // The adapter shares mDatas, so list edits appear after notifyDataSetChanged.
        return new ServicePackListAdapter(mContext,mDatas, R.layout.hp_item_servicepack_list);
    }

    /**
     * 要请求数据的方法
     *
     * @param pageIndex 页码
     */
    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // The loading dialog is shown per request and dismissed on both success and failure.
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // "1" selects released packages; the other list fragment sends "0" to the same endpoint.
        params.put("released", "1");
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", "30");
        netManger.requestPost(YiServicePackListFragment.class, "https://api.healthapp.example/service/package/list", params, R_ServicePackBean.class, new XinJsonBodyHttpCallBack<R_ServicePackBean>() {
            @Override
            public void success(R_ServicePackBean r_servicePackBean, String response) {
                mLoadingDialog.dismiss();
                // A null or empty result leaves mDatas and total untouched but still reports
                // success.
                if (r_servicePackBean!=null){
                    if (r_servicePackBean.list.size()>0){
                        total  =  r_servicePackBean.total;
                        // Results are appended, so reloads depend on the handlers clearing mDatas
                        // first.
                        mDatas.addAll(r_servicePackBean.list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the list is kept and only fail is reported.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }
    @Override
    protected boolean needEventBus() {
        return true;
    }
    @Subscribe
    public void cancelServiceBag(CancelServiceBagEvent event){
        // Clearing and notifying before fetching page 1 keeps stale rows from mixing with the
        // fresh first page.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }

    @Subscribe
    public void fabuServiceBag(FaBuServiceBagEvent event){
        // A publish event reloads from page 1 in the same way as cancellation.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }
    private class OnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mPosition=position;
            Bundle bundle=new Bundle();
            // position indexes mDatas directly and passes that row's id with the marker "yifabu"
            // under key "witch".
            bundle.putString("id",mDatas.get(position).servicePackageId);
            bundle.putString("witch","yifabu");
            UIUtils.openActivity(mContext, ServicePackDetailsActivity.class,bundle);
        }
    }

}

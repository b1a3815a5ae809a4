/*
 * Lists the doctor's unreleased service packages, sent to the package list endpoint with released
 * "0", page by page through BaseListFragment. requestData appends each fetched page of up to 30
 * rows to the shared mDatas list, stores total and reports to the base callback. Five
 * service-package events each trigger a full reload. That reload clears the list, resets helper
 * and fetches page 1 again. Tapping a row opens ServicePackDetailsActivity with the package id and
 * the marker "weifabu".
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.ServicePackListAdapter;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_ServicePackBean;
import com.gallazo.doctor.eventbus.AddServiceBagEvent;
import com.gallazo.doctor.eventbus.CancelServiceBagEvent;
import com.gallazo.doctor.eventbus.DeleteServiceBagEvent;
import com.gallazo.doctor.eventbus.FaBuServiceBagEvent;
import com.gallazo.doctor.eventbus.UpdataServiceBagEvent;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class WeiServicePackListFragment extends BaseListFragment<ServicePackListAdapter,ServicePackBean>{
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
        // The adapter is built over mDatas itself, so edits to mDatas become visible after
        // notifyDataSetChanged.
        return new ServicePackListAdapter(mContext,mDatas, R.layout.hp_item_servicepack_list);
    }

    /**
     * 要请求数据的方法
     *
     * @param pageIndex 页码
     */
    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // The dialog is shown per request and dismissed in both success and failed.
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The user id comes from preferences under "appUserId"; all values are sent as strings,
        // with a fixed page size of 30.
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("released", "0");
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", "30");
        netManger.requestPost(WeiServicePackListFragment.class, "https://api.healthapp.example/service/package/list", params, R_ServicePackBean.class, new XinJsonBodyHttpCallBack<R_ServicePackBean>() {
            @Override
            public void success(R_ServicePackBean r_servicePackBean, String response) {
                mLoadingDialog.dismiss();
                // A null or empty result leaves mDatas and total unchanged but still reports
                // success to callBack.
                if (r_servicePackBean!=null){
                    if (r_servicePackBean.list.size()>0){
                        total = r_servicePackBean.total;
                        // Pages are appended, not replaced, so a reload must clear mDatas first,
                        // as the event handlers do.
                        mDatas.addAll(r_servicePackBean.list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the list is left as it was and only fail is reported.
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
    public void deleteServiceBag(DeleteServiceBagEvent event){
        // Clearing and notifying before requesting page 1 keeps old rows from mixing with the
        // fresh first page; the base class's callBack field receives the result.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }

    @Subscribe
    public void cancelServiceBag(CancelServiceBagEvent event){
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }

    @Subscribe
    public void fabuServiceBag(FaBuServiceBagEvent event){
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }
    @Subscribe
    public void addServiceBag(AddServiceBagEvent event){
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }
    @Subscribe
    public void upDataServiceBag(UpdataServiceBagEvent event){
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        helper.restore();
        requestData(1,callBack);
    }

    private class OnItemClick implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle=new Bundle();
            // position indexes mDatas directly, so it matches the adapter's rows only while both
            // share that list.
            bundle.putString("id", mDatas.get(position).servicePackageId);
            // The id and the marker "weifabu" under key "witch" are passed in the Bundle to the
            // details screen.
            bundle.putString("witch","weifabu");
            UIUtils.openActivity(mContext, ServicePackDetailsActivity.class,bundle);
        }
    }
}

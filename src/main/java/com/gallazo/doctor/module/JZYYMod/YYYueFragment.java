/*
 * Lists the current doctor's reservations with one workflow status, page by page, through the list
 * that BaseListFragment manages. Tapping a row opens JZYYueDetailActivity. requestData appends
 * each fetched page to mDatas and reports the outcome through the base callback. Otto subscribers
 * keep mDatas in step with other screens: WeiJiuZhenEvent or JiuZhenEvent removes a reservation,
 * and AgreeYuYueEvent inserts one at the top.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.YYYueAdapter;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_JZYYueListBean;
import com.gallazo.doctor.eventbus.AgreeYuYueEvent;
import com.gallazo.doctor.eventbus.JiuZhenEvent;
import com.gallazo.doctor.eventbus.WeiJiuZhenEvent;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YYYueFragment extends BaseListFragment<YYYueAdapter,ReservationBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.jzyy_fragment_yyy;
    }


    @Override
    protected YYYueAdapter getAdapter() {
        return new YYYueAdapter(mContext,mDatas,R.layout.jzyy_item_zzyy);
    }

    @Override
    protected void initView() {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                data.putString("id",mDatas.get(position).reservationId);
                UIUtils.openActivity(mContext,JZYYueDetailActivity.class,data);
            }
        });

    }


    @Override
    protected void requestData(final int pageIndex, final RequsetCallBack callBack) {
        List<String> workflowStatusIds = new ArrayList<>();
        // Only this single status id is requested, and updateAgreeData stamps the same id on the
        // beans it inserts.
        workflowStatusIds.add("417627fa-6adb-11e7-a274-02004c4f4f50");
        Map<String ,Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("workflowStatusIds",workflowStatusIds);
        // pageIndex comes from the base class and is sent as text, like the fixed page size of 30.
        params.put("pageIndex",pageIndex + "");
        params.put("pageSize","30");
        netManger.requestPost(ZZYYueFragment.class, "http://backend.example/reservation/list", params, R_JZYYueListBean.class, new XinJsonBodyHttpCallBack<R_JZYYueListBean>() {
            @Override
            public void success(R_JZYYueListBean r_jzyYueListBean, String response) {
                Log.e("jzyyueList",response);
                // Items are appended to mDatas, not replaced. total changes only when the page has
                // at least one item, so an empty page keeps the previous total.
                if(r_jzyYueListBean != null && r_jzyYueListBean.list.size() > 0){
                    total = r_jzyYueListBean.total;
                    for (ReservationBean temp:r_jzyYueListBean.list) {
                        mDatas.add(temp);
                    }
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                callBack.fail();
            }
        });
    }



    @Override
    protected boolean needEventBus() {
        // Returning true lets the @Subscribe handlers below receive events; Otto delivers only to
        // registered objects.
        return true;
    }


    @Subscribe
    public void updateWeiJiuZhenData(WeiJiuZhenEvent event){
        for (ReservationBean temp: mDatas){
            if ( temp.reservationId.equals(event.bean.reservationId)){
                // Only the first match is removed. The break right after remove is needed because
                // advancing a for-each iterator over a just-modified java.util list throws
                // ConcurrentModificationException.
                mDatas.remove(temp);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }


    @Subscribe
    public void updateJiuZhenData(JiuZhenEvent event){
        for (ReservationBean temp: mDatas){
            if ( temp.reservationId.equals(event.bean.reservationId)){
                mDatas.remove(temp);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void updateAgreeData( AgreeYuYueEvent event){
        Log.e("已经预约","同意预约");
        // The event's own bean object is changed to the status this list filters on. It is then
        // inserted at index 0, so it shows first without a reload.
        event.bean.workflowStatusId = "417627fa-6adb-11e7-a274-02004c4f4f50";
        event.bean.workflowStatusName = "预约成功";
        mDatas.add(0,event.bean);
        mAdapter.notifyDataSetChanged();
    }

}

/*
 * Shows a paged list of reservations for the logged-in doctor, filtered to one workflow status,
 * and keeps that list current. requestData posts the doctor's stored appUserId, the status id and
 * the page number to the server. It appends each returned ReservationBean to the inherited mDatas
 * list, refreshes the adapter and reports back through the callback it was given. Tapping a row
 * opens JZYYueDetailActivity for that row's reservation. Three Otto subscribers, active because
 * needEventBus returns true, drop a reservation from mDatas once it has been referred, refused or
 * accepted elsewhere.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.ZZYYueAdapter;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_JZYYueListBean;
import com.gallazo.doctor.eventbus.AgreeYuYueEvent;
import com.gallazo.doctor.eventbus.JianYiZuanZhenEvent;
import com.gallazo.doctor.eventbus.JuJueYuYueEvent;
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

/**
 * 正在预约
 */
public class ZZYYueFragment extends BaseListFragment<ZZYYueAdapter, ReservationBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.jzyy_fragment_zzyy;
    }

    @Override
    protected ZZYYueAdapter getAdapter() {
        return new ZZYYueAdapter(mContext, mDatas, R.layout.jzyy_item_zzyy);
    }

    @Override
    protected void initView() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the reservation id, under key "id"; position
                // indexes mDatas directly, so the adapter must show rows in mDatas order.
                bundle.putString("id", mDatas.get(position).reservationId);
                UIUtils.openActivity(mContext, JZYYueDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void requestData(int page, final RequsetCallBack callBack) {
        // The server filters by a list of status ids; this list holds a single id, so only
        // reservations in that one status come back.
        List<String> mwworkflowStatusIds = new ArrayList<String>();
        mwworkflowStatusIds.add("1a07b222-6adb-11e7-a274-02004c4f4f50");
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("workflowStatusIds", mwworkflowStatusIds);
        // Page index and size go out as strings; each request asks for at most 30 rows.
        params.put("pageIndex", "" + page);
        params.put("pageSize", "30");
        netManger.requestPost(ZZYYueFragment.class, "http://api.clinic-app.example/reservation/list",
                params, R_JZYYueListBean.class, new XinJsonBodyHttpCallBack<R_JZYYueListBean>() {
                    @Override
                    public void success(R_JZYYueListBean r_jzyYueListBean, String response) {
                        Log.e("jzyyueList", response);
                        // A null or empty result leaves total and mDatas unchanged but still
                        // refreshes the adapter and calls callBack.success, so an empty page
                        // counts as a success rather than a failure.
                        if (r_jzyYueListBean != null && r_jzyYueListBean.list.size() > 0) {
                            // total is overwritten with the server's count on every non-empty
                            // page.
                            total = r_jzyYueListBean.total;
                            for (ReservationBean data : r_jzyYueListBean.list) {
                                mDatas.add(data);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        callBack.success();
                    }

                    @Override
                    public void failed(int i, String s) {
                        // The error code and message are dropped; the caller only learns that this
                        // page failed.
                        callBack.fail();
                    }
                });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Refreshes the adapter only while rows remain; with an empty list it does nothing.
     */
    private void isShowNoData() {
        if (mDatas.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 建议转诊成功后
     */
    @Subscribe
    public void updateZhuanZhenData(JianYiZuanZhenEvent event) {
        Log.e("正在预约", "建议转诊");
        // Matches on reservationId and removes at most the first match; the break right after
        // remove stops the for-each from advancing over the list it just changed.
        for (ReservationBean reservationBean : mDatas) {
            if (reservationBean.reservationId.equals(event.bean.reservationId)) {
                mDatas.remove(reservationBean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
        isShowNoData();
    }

    /**
     * 拒绝成功后
     */
    @Subscribe
    public void updateJuJueData(JuJueYuYueEvent event) {
        Log.e("正在预约", "已拒绝");
        // Same removal by reservationId as for a referral, triggered here by a refusal event.
        for (ReservationBean reservationBean : mDatas) {
            if (reservationBean.reservationId.equals(event.bean.reservationId)) {
                mDatas.remove(reservationBean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
        isShowNoData();
    }

    /**
     * 同意成功后
     */
    @Subscribe
    public void updateAgreeData(AgreeYuYueEvent event) {
        Log.e("正在预约", "已同意");
        // Same removal by reservationId, triggered here by an acceptance event.
        for (ReservationBean reservationBean : mDatas) {
            if (reservationBean.reservationId.equals(event.bean.reservationId)) {
                mDatas.remove(reservationBean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
        isShowNoData();
    }
}

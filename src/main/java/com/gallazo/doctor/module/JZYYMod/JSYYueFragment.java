/*
 * Lists a doctor's finished reservations one page at a time, in a list managed by
 * BaseListFragment. requestData posts the doctor id, five workflow status ids, the page index and
 * the page size, then appends the returned rows to the shared mDatas list before notifying the
 * adapter. Otto events from the other lists push a reservation in directly: each handler stamps
 * one of the same status ids and a status name on the bean and inserts it at the top. Tapping a
 * row opens JZYYueDetailActivity for that reservation.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JSYYueAdapter;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_JZYYueListBean;
import com.gallazo.doctor.eventbus.JianYiZuanZhenEvent;
import com.gallazo.doctor.eventbus.JiuZhenEvent;
import com.gallazo.doctor.eventbus.JuJueYuYueEvent;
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

public class JSYYueFragment extends BaseListFragment<JSYYueAdapter, ReservationBean> {
    @Bind(R.id.rl_nodate)
    RelativeLayout mRlNoData;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jzyy_fragment_jsyy;
    }

    @Override
    protected JSYYueAdapter getAdapter() {
        return new JSYYueAdapter(mContext, mDatas, R.layout.jzyy_item_jsyy);
    }

    @Override
    protected void initView() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the reservation id, under the key "id".
                bundle.putString("id", mDatas.get(position).reservationId);
                UIUtils.openActivity(mContext, JZYYueDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // 已结束预约的各个流程状态
        List<String> workflowStatusIds = new ArrayList<>();
        // These five ids form the finished set, and the event handlers below assign only ids from
        // this same list, so an event never stamps a status outside the requested set.
        workflowStatusIds.add("527892dd-6adb-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("78ed14e9-6adb-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("64894b87-6adb-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("7156362b-6adb-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("59882273-6adb-11e7-a274-02004c4f4f50");
        Map<String,Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("workflowStatusIds",workflowStatusIds);
        // Page index and size go out as strings, and each page asks for up to 30 rows.
        params.put("pageIndex", ""+pageIndex);
        params.put("pageSize", "30");
        netManger.requestPost(ZZYYueFragment.class, "http://api.clinic-service.example/reservation/list", params,R_JZYYueListBean.class,
                new XinJsonBodyHttpCallBack<R_JZYYueListBean>() {
            @Override
            public void success(R_JZYYueListBean bean, String response) {
                Log.e("jzyyueList", response);
                // total is updated only when a page has rows, so an empty page keeps the previous
                // count; rows are appended and never replace earlier pages.
                if (bean != null && bean.list.size()>0) {
                    total = bean.total;
                    for (ReservationBean bean1 : bean.list) {
                        mDatas.add(bean1);
                    }
                }
                // Runs even when nothing was added, so the callback reports success for an empty
                // or null response too.
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                callBack.fail();
            }
        });
    }

    /**
     * After a handler's insert the list has at least one row, so the adapter is refreshed on every
     * event.
     */
    private void isShowNoData() {
        if (mDatas.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void updateWeiJiuZhenData(WeiJiuZhenEvent event) {
        Log.e("结束预约", "未就诊");
        event.bean.workflowStatusName = "未就诊";
        event.bean.workflowStatusId = "78ed14e9-6adb-11e7-a274-02004c4f4f50";
        // Index 0 puts the newly finished reservation at the top without a new request; the bean
        // from the event is changed in place, so any other holder of it sees the new status.
        mDatas.add(0, event.bean);
        isShowNoData();
    }

    @Subscribe
    public void updateJiuZhenData(JiuZhenEvent event) {
        Log.e("结束预约", "已就诊");
        event.bean.workflowStatusName = "已就诊";
        event.bean.workflowStatusId = "7156362b-6adb-11e7-a274-02004c4f4f50";
        mDatas.add(0,event.bean);
        isShowNoData();
    }

    @Subscribe
    public void updateZhuanZhenData(JianYiZuanZhenEvent event) {
        Log.e("结束预约", "建议转诊");
        event.bean.workflowStatusId = "527892dd-6adb-11e7-a274-02004c4f4f50";
        event.bean.workflowStatusName = "建议转诊";
        mDatas.add(0,event.bean);
        isShowNoData();
    }

    @Subscribe
    public void updateJuJueData(JuJueYuYueEvent event) {
        Log.e("结束预约", "已拒绝");
        event.bean.workflowStatusId = "64894b87-6adb-11e7-a274-02004c4f4f50";
        event.bean.workflowStatusName = "已拒绝";
        mDatas.add(0,event.bean);
        isShowNoData();
    }
}

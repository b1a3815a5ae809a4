/*
 * Shows a paged list of psychological tests for the current user and opens the detail screen for a
 * tapped row. The base list activity calls requestData with a page index. Each response is
 * appended to mDatas and updates the shared total, and the callback then reports success or
 * failure to the base class. The tapped position is kept in witch_p, so that when a
 * FinishXinLiTextEvent arrives, that row can be updated in place without reloading.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.XinLiTestAdapter;
import com.gallazo.doctor.bean.UserExaminationBean;
import com.gallazo.doctor.bean.XinLiTestBean;
import com.gallazo.doctor.bean.response.R_XinLiTestBean;
import com.gallazo.doctor.eventbus.FinishXinLiTextEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class XinLiTestListActivity extends BaseListActivity<XinLiTestAdapter, XinLiTestBean> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Index into mDatas of the row last opened; finishXinLiTest reads it to know which row to
     * update.
     */
    int witch_p;//用于改变后刷新

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitestlist;
    }

    @Override
    protected XinLiTestAdapter getAdapter() {
        return new XinLiTestAdapter(mContext, mDatas, R.layout.cld_item_xinlitestlist);
    }

    @Override
    protected void requestData(int pageIndex, RequsetCallBack callBack) {
        mLoadingDialog.show();
        // Uses the same appUserId-or-"anonymous" fallback as the detail screen, so both screens
        // query the server with the same user id.
        String s = PreferencesUtils.getString(mContext, "appUserId") != null ? PreferencesUtils.getString(mContext, "appUserId") : "anonymous";

        String url = "https://api.medservice.example/page/psychological/examination/list";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", s);
        // Page size is fixed at 20; the page index comes from the base class's paging.
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);

        netManger.requestPost(XinLiTestActivity.class, url, params, R_XinLiTestBean.class, new XinJsonBodyHttpCallBack<R_XinLiTestBean>() {
            @Override
            public void success(R_XinLiTestBean r_xinLiTestBean, String response) {
                mLoadingDialog.dismiss();
                if (r_xinLiTestBean != null) {
                    // total is updated from any non-null response, even when its list is empty.
                    total = r_xinLiTestBean.total;
                }
                if (r_xinLiTestBean != null && r_xinLiTestBean.list != null && r_xinLiTestBean.list.size() > 0) {
                    // Rows are appended and never replaced, so each page extends the rows already
                    // shown.
                    mDatas.addAll(r_xinLiTestBean.list);
                }
                mAdapter.notifyDataSetChanged();
                // The adapter is notified before callBack.success() even when nothing was added,
                // so the list and the paging state stay in step.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                witch_p = position;
                Bundle bundle = new Bundle();
                bundle.putString("psychologicalExaminationId", mDatas.get(position).psychologicalExaminationId);
                UIUtils.openActivity(mContext, XinLiTestDetailActivity.class, bundle);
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
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void finishXinLiTest(FinishXinLiTextEvent event) {
        // Mirrors the finished test into the opened row without a network reload. The new
        // UserExaminationBean carries only the id from the event and status "1", so any other
        // fields the old one had are dropped.
        mDatas.get(witch_p).submitCount++;
        mDatas.get(witch_p).userExamination = new UserExaminationBean();
        mDatas.get(witch_p).userExamination.userExaminationId = event.userExaminationId;
        mDatas.get(witch_p).userExamination.status = "1";
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Builds on BaseListActivity's paging. requestData fetches one page of 10 records for the
 * resident's appUserId, appends it to the shared mDatas list, stores the server total and reports
 * back to the base class through the RequsetCallBack. Rows pass both the resident and the tapped
 * record on. A FinishSuiFangEvent clears the list and starts again from page 1.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SuiFangAdapter;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.FlowUpRecordBean;
import com.gallazo.doctor.bean.response.R_FlowUpRecordListBean;
import com.gallazo.doctor.eventbus.FinishSuiFangEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.squareup.otto.Subscribe;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 随访记录: paged follow-up records of the resident passed as "bean" (AppUserBean). A row opens
 * its detail; the title's right action adds a new record.
 */
public class SuiFangJiLuActivity extends BaseListActivity<SuiFangAdapter, FlowUpRecordBean> {

    TitleBar mTitleBar;
    AppUserBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_suifangjilu;
    }

    @Override
    protected SuiFangAdapter getAdapter() {
        // The adapter and requestData share mDatas, so appending to it and then calling
        // notifyDataSetChanged is what updates the rows.
        return new SuiFangAdapter(mContext, mDatas, R.layout.sig_item_signed_suifang);
    }

    @Override
    protected void initView() {
        // requestData reads mBean.appUserId, so any request must come after this line.
        mBean = (AppUserBean) getIntent().getExtras().getSerializable("bean");
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mBean);
                // The tapped record travels under the key "date" and is taken from mDatas at the
                // row position.
                bundle.putSerializable("date", mDatas.get(position));
                UIUtils.openActivity(mContext, SuiFangDetailActivity.class, bundle);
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
                Bundle bundle = new Bundle();
                // Only the resident's id string goes to the add screen, not the whole bean.
                bundle.putString("id", mBean.appUserId);
                UIUtils.openActivity(mContext, AddSuiFangActivity.class, bundle);
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        String url = "https://api.service.example/follow/up/list";
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", mBean.appUserId);
        // Example: with total 25, pages 1, 2 and 3 return 10, 10 and 5 records.
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        netManger.requestPost(SuiFangJiLuActivity.class, url, params, R_FlowUpRecordListBean.class, new XinJsonBodyHttpCallBack<R_FlowUpRecordListBean>() {
            @Override
            public void success(R_FlowUpRecordListBean bean, String response) {
                mLoadingDialog.dismiss();
                // total is overwritten on every response, including an empty page.
                total = bean.total;
                // An empty page adds no rows but still reports success to the base class.
                if (bean.list != null && bean.list.size() > 0) {
                    mDatas.addAll(bean.list);
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
                // The failure is reported to the base class so its paging state can react, and the
                // server message is shown as it is.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * A record was added (AddSuiFangActivity): reload from page 1.
     */
    @Subscribe
    public void finishSuiFang(FinishSuiFangEvent event) {
        // mDatas is cleared before the request, so page 1 is not appended after the old rows.
        helper.restore();
        mDatas.clear();
        pageIndex = 1;
        requestData(pageIndex, callBack);
    }
}

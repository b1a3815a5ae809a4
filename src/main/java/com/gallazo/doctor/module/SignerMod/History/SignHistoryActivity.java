/*
 * Shows a paged list of signing records for the user id stored under appUserId, filtered to three
 * fixed workflow status ids, and opens a detail screen for a tapped row. The base list activity
 * supplies the list view, the shared mDatas list that the adapter from getAdapter displays, and
 * the paging that drives requestData. requestData posts one query per page and appends the
 * returned rows to mDatas. It then reports back through the callback it was given.
 */
package com.gallazo.doctor.module.SignerMod.History;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SignHistoryAdapter;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.response.R_SignedBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignHistoryActivity extends BaseListActivity<SignHistoryAdapter,SignedBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Filled once in initView; every request sends the whole list as the status filter, so it is
     * empty until initView has run.
     */
    List<String> workflowStatusIds = new ArrayList<>();


    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signhistory;
    }

    @Override
    protected SignHistoryAdapter getAdapter() {
        return new SignHistoryAdapter(mContext,mDatas,R.layout.sig_item_signhistory);
    }

    @Override
    protected void initView() {
        // workflow statuses listed in the signing history
        workflowStatusIds.add("e276b1c6-6abd-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("dab88147-6abd-11e7-a274-02004c4f4f50");
        workflowStatusIds.add("f914932e-6abd-11e7-a274-02004c4f4f50");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The row position indexes mDatas, the same list the adapter shows. The record's
                // signedId goes under the key id, which SignHistoryDetailActivity reads back in
                // its initView.
                b.putString("id",mDatas.get(position).signedId);
                UIUtils.openActivity(mContext,SignHistoryDetailActivity.class,b);
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // The dialog is dismissed in both the success and failure callbacks below.
        mLoadingDialog.show();
        String url = "https://api.clinic-service.example/signed/list";
        Map<String,Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        // pageIndex is passed through unchanged from the caller; this code applies no offset.
        params.put("pageIndex",pageIndex);
        params.put("pageSize","30");
        params.put("workflowStatusIds",workflowStatusIds);

        netManger.requestPost(SignedListActivity.class,url, params, R_SignedBean.class, new XinJsonBodyHttpCallBack<R_SignedBean>() {
            @Override
            public void success( R_SignedBean bean, String back) {
                mLoadingDialog.dismiss();
                // total is taken from each response and replaces the previous value, so it
                // reflects the latest page fetched.
                total = bean.total;
                // A null list leaves mDatas unchanged but still refreshes and reports success;
                // this code only appends and never clears mDatas.
                if (bean.list != null ){
                    mDatas.addAll(bean.list);
                }

                mAdapter.notifyDataSetChanged();
                callBack.success();


            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("数据获取失败");
                // Failure is reported through callBack.fail, and mDatas is left as it was.
                callBack.fail();
                mLoadingDialog.dismiss();

            }
        });
    }
}

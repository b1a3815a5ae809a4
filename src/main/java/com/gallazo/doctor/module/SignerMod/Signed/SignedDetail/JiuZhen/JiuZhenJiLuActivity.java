/*
 * Shows a paged list of visit records for one resident, requested from the server with the
 * signed-in doctor's user id and the resident id from the launching intent. The base list activity
 * supplies the list view, data list, adapter, loading dialog and network manager; this class fills
 * them through getAdapter and requestData. Each tapped row opens JiuZhenDetailActivity with that
 * row's medicalRecordId. requestData sends the id field read in initView, so that field must be
 * set before any page is requested.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiuZhenJiLuAdapter;
import com.gallazo.doctor.bean.JiuZhenJiLuBean;
import com.gallazo.doctor.bean.response.R_JiuZhenJiLuBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class JiuZhenJiLuActivity extends BaseListActivity<JiuZhenJiLuAdapter, JiuZhenJiLuBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_jiuzhenjilu)
    LinearLayout mLlNone;
    String id;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiuzhenjilu;
    }

    @Override
    protected JiuZhenJiLuAdapter getAdapter() {
        return new JiuZhenJiLuAdapter(mContext, mDatas, R.layout.sig_item_signed_jiuzhenjilu);
    }

    @Override
    protected void initView() {
        // Requires the launching intent to carry an extras bundle with the string key "id"; this
        // value is sent as residentsAppUserId.
        id = getIntent().getExtras().getString("id");
        initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("medicalRecordId", mDatas.get(position).medicalRecordId);
                UIUtils.openActivity(mContext, JiuZhenDetailActivity.class, bundle);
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
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // The loading dialog is dismissed in both the success and failure callbacks.
        mLoadingDialog.show();
        String url = "https://api.doctorapp.example/medical/record/list";
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("residentsAppUserId", id);
        // The page size is sent as the string "10", while pageIndex is sent as the int passed in
        // by the base class.
        params.put("pageSize", "10");
        params.put("pageIndex", pageIndex);
        netManger.requestPost(JiuZhenJiLuActivity.class, url, params, R_JiuZhenJiLuBean.class, new XinJsonBodyHttpCallBack<R_JiuZhenJiLuBean>() {
            @Override
            public void success(R_JiuZhenJiLuBean bean, String response) {
                mLoadingDialog.dismiss();
                // Stores the server's total count in the inherited total field before any rows are
                // appended.
                total = bean.total;
                // New rows are appended to mDatas rather than replacing it, so successive pages
                // accumulate. A null or empty list adds nothing.
                if (bean.list != null && bean.list.size() > 0)
                    mDatas.addAll(bean.list);
                // The adapter is told to redraw only when at least one row is held; with no rows
                // at all it is not notified.
                if (mDatas.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                }
                // The base class callback runs after the data is in place. The failure path calls
                // fail instead, after showing the server's message.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }


}

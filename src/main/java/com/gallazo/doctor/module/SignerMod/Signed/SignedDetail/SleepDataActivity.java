/*
 * Shows a paged list of one resident's sleep records and opens a web page for the record the user
 * taps. The inherited list machinery calls getAdapter for an adapter over mDatas and calls
 * requestData with a page index. requestData posts the resident id from the intent, asks for 30
 * records per page, appends the rows it gets to mDatas and reports through the callback. lv,
 * mDatas, mAdapter and total come from BaseListActivity.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SleepDataListAdpter;
import com.gallazo.doctor.bean.SleepBean;
import com.gallazo.doctor.bean.response.R_SleepBean;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang.BloodOxygenAnalyzeFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SleepDataActivity extends BaseListActivity<SleepDataListAdpter, SleepBean> implements AdapterView.OnItemClickListener {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_sleep;
    }

    @Override
    protected void initView() {
        initTitleBar();
        lv.setOnItemClickListener(this);
    }

    @Override
    protected SleepDataListAdpter getAdapter() {
        return new SleepDataListAdpter(mContext, mDatas, R.layout.sig_item_blood_oxyen_data_list);
    }

    @Override
    protected void requestData(int page, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getIntent().getExtras().getString("id"));
        params.put("pageSize", 30);
        params.put("pageIndex", page);
        netManger.requestPost(BloodOxygenAnalyzeFragment.class, "https://api.clinic-portal.example/sleep/list", params, R_SleepBean.class, new XinJsonBodyHttpCallBack<R_SleepBean>() {
            @Override
            public void success(R_SleepBean bsbean, String response) {
                mLoadingDialog.dismiss();
                total = bsbean.total;
                // An empty or null list adds nothing, but callBack.success is still called so the
                // caller can finish its load state.
                if (bsbean.list != null && bsbean.list.size() > 0) {
                    mDatas.addAll(bsbean.list);
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the server's message is shown, mDatas is left unchanged and the
                // callback reports failure.
                UIUtils.showLongToast(errormsg);
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * position is used directly as an index into mDatas. The web view gets the record's sleepId
     * under "id" and the value 4 under "witch".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("witch",4);
        bundle.putString("id", mDatas.get(position).sleepId);
        UIUtils.openActivity(mContext, H5WebViewActivity.class,bundle);
    }
}

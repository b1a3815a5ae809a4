/*
 * Loads one resident's blood-sugar readings page by page for the list tab. The base list fragment
 * drives paging through requestData, and each returned page is appended to mDatas, the same list
 * the adapter shows. The "isFrom" argument sets both the query type sent to the server and the
 * mode passed to the adapter, so the two always agree.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueTang;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.BloodSugerDataListAdapter;
import com.gallazo.doctor.bean.BloodSugerAllBean;
import com.gallazo.doctor.bean.response.R_BloodSugerDataListBean;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of fasting ("empty") or post-meal ("after") blood-sugar records.
 */
public class BloodSugerDataListFragment extends BaseListFragment<BloodSugerDataListAdapter, BloodSugerAllBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.sig_fragment_blood_suger;
    }

    @Override
    protected BloodSugerDataListAdapter getAdapter() {
        BloodSugerDataListAdapter adapter = new BloodSugerDataListAdapter(mContext, mDatas, R.layout.sig_item_blood_suger_data_list);
        // The arguments are the host activity's intent extras. The adapter gets the raw "isFrom"
        // string, while requestData maps it to a type code.
        adapter.setIsFrom(getArguments().getString("isFrom"));
        return adapter;
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getArguments().getString("id"));
        // 1 空腹血糖, 2 餐后血糖
        params.put("type", "empty".equals(getArguments().getString("isFrom")) ? "1" : "2");
        // Any "isFrom" other than "empty", including null, is sent as type "2"; pageIndex is
        // whatever the base class passes in.
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        netManger.requestPost(BloodSugerDataListFragment.class,
                "https://api.health-records.example/blood/sugar/list", params, R_BloodSugerDataListBean.class, new XinJsonBodyHttpCallBack<R_BloodSugerDataListBean>() {
                    @Override
                    public void success(R_BloodSugerDataListBean bsbean, String response) {
                        mLoadingDialog.dismiss();
                        // total is overwritten with each response's count, including pages that
                        // return no records.
                        total = bsbean.total;
                        // Records are only appended, never replaced, so a reload must clear mDatas
                        // before page 1 is requested. A null or empty list leaves the adapter
                        // untouched but still reports success, which ends the load.
                        if (bsbean.list != null && bsbean.list.size() > 0) {
                            mDatas.addAll(bsbean.list);
                            mAdapter.notifyDataSetChanged();
                        }
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // On failure the server's message is shown as a long toast, and the
                        // loading dialog is closed after the callback runs.
                        UIUtils.showLongToast(errormsg);
                        callBack.fail();
                        mLoadingDialog.dismiss();
                    }
                });
    }
}

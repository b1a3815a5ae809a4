/*
 * Shows a resident's blood-oxygen records as a paged list. BaseListFragment supplies mDatas,
 * mAdapter, total and the paging calls. This class gives the layout, an adapter over mDatas, and
 * requestData, which fetches one page of ten records and appends them.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.BloodOxyDataListAdpter;
import com.gallazo.doctor.bean.BloodOxygenBean;
import com.gallazo.doctor.bean.response.R_BloodOxygenBean;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class BloodOxygenDataListFragment extends BaseListFragment<BloodOxyDataListAdpter, BloodOxygenBean> {

    @Bind(R.id.rl_nodate)
    RelativeLayout mRlNoDate;

    @Override
    protected int getLayoutId() {
        return R.layout.sig_fragment_blood_oxyen;
    }

    @Override
    protected BloodOxyDataListAdpter getAdapter() {
        return new BloodOxyDataListAdpter(mContext, mDatas, R.layout.sig_item_blood_oxyen_data_list);
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getArguments().getString("id"));
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        netManger.requestPost(BloodOxygenAnalyzeFragment.class,
                "https://api.health-records.example/blood/oxygen/list", params, R_BloodOxygenBean.class, new XinJsonBodyHttpCallBack<R_BloodOxygenBean>() {
                    @Override
                    public void success(R_BloodOxygenBean bsbean, String response) {
                        mLoadingDialog.dismiss();
                        // total is stored before the list check, so an empty page still updates
                        // the record count that the base class holds.
                        total=bsbean.total;
                        if (bsbean.list != null && bsbean.list.size() > 0) {
                            mDatas.addAll(bsbean.list);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Reports success whether or not rows were added. The failure path instead
                        // shows a toast with the server message and reports fail.
                        callBack.success();

                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                        callBack.fail();
                        mLoadingDialog.dismiss();

                    }
                });
    }


}

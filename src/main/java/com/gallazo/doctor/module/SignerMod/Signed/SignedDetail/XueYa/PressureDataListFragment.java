/*
 * Shows a resident's blood pressure readings as a paged list of ten per page. The list base class
 * calls requestData with a page index and a callback. Each successful page is appended to mDatas
 * and the adapter is notified. The callback is then told whether the request succeeded or failed.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.PressureDataListAdpter;
import com.gallazo.doctor.bean.BloodPressureBean;
import com.gallazo.doctor.bean.response.R_BloodPressureBean;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class PressureDataListFragment extends BaseListFragment<PressureDataListAdpter, BloodPressureBean> {
    @Bind(R.id.rl_nodate)
    RelativeLayout mRlNoDate;

    @Override
    protected int getLayoutId() {
        return R.layout.sig_fragment_pressure_date_list;
    }

    @Override
    protected PressureDataListAdpter getAdapter() {
        // Receives mDatas, the list each response appends to, along with the row layout.
        return new PressureDataListAdpter(mContext, mDatas, R.layout.sig_item_pressure_data_list);
    }

    @Override
    protected void requestData(int pageIndex, RequsetCallBack callBack) {
        mLoadingDialog.show();
        String url = "https://api.health-app.example/blood/pressure/list";
        Map<String, Object> params = new HashMap<>();
        // Reads the same "id" argument as the chart fragment.
        params.put("residentsAppUserId", getArguments().getString("id"));
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);

        netManger.requestPost(PressureDataListFragment.class, url, params, R_BloodPressureBean.class, new XinJsonBodyHttpCallBack<R_BloodPressureBean>() {
            @Override
            public void success(R_BloodPressureBean r_bloodPressureBean, String response) {
                // total is stored before the empty check, so even an empty page updates it.
                total=r_bloodPressureBean.total;
                mLoadingDialog.dismiss();
                if (r_bloodPressureBean.list != null && r_bloodPressureBean.list.size() > 0) {
                    mDatas.addAll(r_bloodPressureBean.list);
                    mAdapter.notifyDataSetChanged();
                }
                // Success is reported to the callback whether or not the page held any readings.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("数据获取失败");
                // Shows a short toast and reports the failure to the callback. Rows loaded earlier
                // stay in the list.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }
}

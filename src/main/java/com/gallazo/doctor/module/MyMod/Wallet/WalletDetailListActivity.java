/*
 * Lists the user's wallet transactions page by page. mDatas, mAdapter and total come from
 * BaseListActivity. This class supplies the row adapter and requestData, which posts the page
 * index for the stored appUserId with a page size of 10. It appends the returned records to
 * mDatas, refreshes the adapter, and reports success or failure through the callback it was given.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.WalletDetailAdapter;
import com.gallazo.doctor.bean.TransactionRecordBean;
import com.gallazo.doctor.bean.response.R_TransactionRecordBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class WalletDetailListActivity extends BaseListActivity<WalletDetailAdapter, TransactionRecordBean> {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_nodate)
    RelativeLayout mRlNoData;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_wallet_mingxi;
    }

    @Override
    protected WalletDetailAdapter getAdapter() {
        // The adapter is built over mDatas, so rows that requestData appends appear after
        // notifyDataSetChanged.
        return new WalletDetailAdapter(mContext, mDatas, R.layout.my_item_wallet_mingxi);
    }

    /**
     * page is sent unchanged as pageIndex, so the caller decides how pages are numbered.
     */
    @Override
    protected void requestData(int page, final RequsetCallBack callBack) {
        String url = "https://api.doctor-service.example/wallet/record/list";
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageSize", 10);             //每页数量
        params.put("pageIndex", page);          //页数(请求第几页)
        netManger.requestPost(WalletDetailListActivity.class, url, params,R_TransactionRecordBean.class,new XinJsonBodyHttpCallBack<R_TransactionRecordBean>() {
            @Override
            public void success(R_TransactionRecordBean bean, String response) {
                total = bean.total;
                // Records are appended and never replaced, so an empty or missing list leaves
                // earlier pages on screen.
                if (bean!=null&&bean.list!=null&&bean.list.size()>0){
                    mDatas.addAll(bean.list);
                }
                mAdapter.notifyDataSetChanged();
                // Each response ends in exactly one of callBack.success or callBack.fail.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("数据获取失败");
                callBack.fail();
            }
        });
    }

    /**
     * Shows the empty-state layout when mDatas has no rows; otherwise it hides the layout and
     * refreshes the adapter.
     */
    private void isShowNoData() {
        if (mDatas.size()>0){
            mRlNoData.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }else {
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

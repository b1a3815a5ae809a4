/*
 * Shows a paged list of recommended articles and opens the details screen for the tapped one. The
 * list machinery comes from BaseListActivity: it asks getAdapter for an adapter over the shared
 * mDatas and calls requestData with a page index and a callback. Each successful response appends
 * its articles to mDatas, refreshes the adapter and reports success to that callback. A tap passes
 * the chosen bean to BestDetailsActivity, which shows it in article mode.
 */
package com.gallazo.doctor.module.HomePageMod.BestRecommend;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.BestRecommendAdapter;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.bean.response.R_TblArticleBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

import java.util.HashMap;
import java.util.Map;

public class BestRecommendActivity extends BaseListActivity<BestRecommendAdapter, TblArticleBean> {

    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_best_recommend;
    }

    @Override
    protected void initView() {
        initTitle();

        //设置条目点击
        lv.setOnItemClickListener(new OnItemClick());
    }

    @Override
    protected BestRecommendAdapter getAdapter() {
        // The adapter holds the inherited mDatas list, so appending to mDatas and notifying is
        // enough to show new rows.
        BestRecommendAdapter adapter = new BestRecommendAdapter(mContext, mDatas, R.layout.hp_item_best_recommend);
        return adapter;
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();

        // pageIndex comes from the base class; the page size is fixed at 10 and sent as a string,
        // with client type "1".
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientType", "1");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        netManger.requestPost(BestRecommendActivity.class, "http://api.doctor-app.example/boutique/article/list", params, R_TblArticleBean.class, new XinJsonBodyHttpCallBack<R_TblArticleBean>() {
            @Override
            public void success(R_TblArticleBean r_tblArticleBean, String response) {
                Log.e("精品推荐", "" + response);
                mLoadingDialog.dismiss();
                // The server's total is stored in the inherited total field on each page.
                total = r_tblArticleBean.total;
                if (r_tblArticleBean.list != null) {
                    // Pages are appended, not replaced. A null list leaves the data as it was, but
                    // the callback is still told the page succeeded.
                    mDatas.addAll(r_tblArticleBean.list);
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The failure is passed on so the base class can end its loading state.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }


    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class OnItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // No "witch" extra is set, so BestDetailsActivity takes its article branch and loads
            // this bean's h5Url.
            bundle.putSerializable("bean", mDatas.get(position));
            bundle.putString("title","精品详情");
            UIUtils.openActivity(mContext, BestDetailsActivity.class, bundle);
        }
    }
}

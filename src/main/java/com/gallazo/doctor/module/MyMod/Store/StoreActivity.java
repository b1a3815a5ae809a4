/*
 * Shows the user's saved articles as a paged list and lets each one be opened or removed.
 * requestData posts a request for the page index it is given and appends the returned page to
 * mDatas before notifying the adapter. A tap opens the article in BestDetailsActivity. A long
 * press asks for confirmation, and then changeCollect tells the server to unkeep that item, drops
 * it from mDatas on success and posts MyStoreDelectEvent. mLoadingDialog is shown for each request
 * and dismissed in both the success and the failure callback.
 */
package com.gallazo.doctor.module.MyMod.Store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.StoreAdapter;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_TblArticleBean;
import com.gallazo.doctor.eventbus.MyStoreDelectEvent;
import com.gallazo.doctor.module.Common.activity.ReadDetailsActivity;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestRecommendActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 收藏
 */

public class StoreActivity extends BaseListActivity<StoreAdapter,TblArticleBean> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected StoreAdapter getAdapter() {
        // The adapter is built over the shared mDatas list, so requestData and changeCollect only
        // mutate mDatas and call notifyDataSetChanged to refresh the rows.
        return new StoreAdapter(mContext, mDatas, R.layout.my_item_store);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_store;
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        String url = "http://api.doctor-app.example/page/me/keep/list";
        Map<String,Object> params = new HashMap<>();
        // appUserId is read from stored preferences, and the page size is fixed at 10 items.
        params.put("appUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("pageIndex",pageIndex);
        params.put("pageSize","10");
        netManger.requestPost(BestRecommendActivity.class, url, params, R_TblArticleBean.class, new XinJsonBodyHttpCallBack<R_TblArticleBean>() {
            @Override
            public void success(R_TblArticleBean bean, String response) {
                Log.e("收藏",""+response);
                mLoadingDialog.dismiss();
                // total is overwritten with the server's reported count on every page that
                // arrives.
                total = bean.total;
                // Pages are appended rather than replacing the list, so mDatas accumulates across
                // pages; a null list leaves the data unchanged, but the caller is still told the
                // request succeeded.
                if(bean.list != null)
                    mDatas.addAll(bean.list);
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The caller is told of the failure, and the rows already in mDatas are left
                // untouched.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // The two item listeners are attached to lv only after super.initView has run.
        lv.setOnItemClickListener(new OnItemClick());
        lv.setOnItemLongClickListener(new OnItemLongClick());
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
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
            // The tapped bean itself travels in the Bundle under "bean", which relies on
            // TblArticleBean being Serializable.
            bundle.putSerializable("bean",mDatas.get(position));
            bundle.putString("title","文章阅读");
            UIUtils.openActivity(mContext,BestDetailsActivity.class,bundle);
        }
    }

    private class OnItemLongClick implements AdapterView.OnItemLongClickListener{

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showDeleteDialog(position);
            // Returning true consumes the long press, so the ordinary item click does not also
            // open the article.
            return true;
        }
    }

    /**
     * The right button confirms the removal and the left one only closes the dialog; the position
     * captured here is the one changeCollect later uses.
     */
    private void showDeleteDialog(final int position) {
        final AllDialog dialog = new AllDialog(mContext,"温馨提示");
        dialog.setContentStr("你确定要删除该收藏吗？")
                .setRightStr("删除")
                .setLeftStr("取消");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeCollect(position);
            }
        }).shows();
    }

    private void changeCollect(final int position) {
        mLoadingDialog.show();
        String url = "http://api.doctor-app.example/article/keep/status/change";
        Map<String,Object> params = new HashMap<>();
        // The saved entry is identified by its retUserArticleId, and isKeep "0" asks the server to
        // stop keeping it.
        params.put("retUserArticleId",mDatas.get(position).retUserArticleId);
        params.put("isKeep","0");

        netManger.requestPost(ReadDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean bean, String response) {
                mLoadingDialog.dismiss();
                // The row is removed locally only after the server accepts the change; on failure
                // the list stays as it was.
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
                // MyStoreDelectEvent tells other bus subscribers that a saved item was removed.
                BusProvider.getBus().post(new MyStoreDelectEvent());
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }
}

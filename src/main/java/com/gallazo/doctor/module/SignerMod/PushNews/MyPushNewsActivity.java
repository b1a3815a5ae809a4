/*
 * Paged list of the current user's sent push messages, built on BaseListActivity, from which
 * mDatas, lv, total, helper and callBack are inherited. requestData posts the user id, a page size
 * of 30 and the page index. It appends any returned items to mDatas, records the server's total,
 * and notifies the adapter before reporting success. Tapping a row opens the detail screen with
 * that item's pushId, and the title bar's right action opens AddPushNewsActivity. A
 * FinshPushNewEvent from that screen resets paging and reloads from page 1.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.PushNewsListAdapter;
import com.gallazo.doctor.bean.PushNewsBean;
import com.gallazo.doctor.bean.response.R_PushNewBean;
import com.gallazo.doctor.eventbus.FinshPushNewEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MyPushNewsActivity extends BaseListActivity<PushNewsListAdapter, PushNewsBean> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_mypushnews;
    }

    @Override
    protected PushNewsListAdapter getAdapter() {
        // Built with mDatas and the sig_item_pushnews row layout. requestData fills mDatas and
        // then calls notifyDataSetChanged on mAdapter.
        return new PushNewsListAdapter(mContext, mDatas, R.layout.sig_item_pushnews);
    }

    @Override
    protected void initView() {
        initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes mDatas directly, which holds only while the list view has no
                // header rows before the data.
                bundle.putString("id", mDatas.get(position).pushId);
                UIUtils.openActivity(mContext, MyPushNewsDetailActivity.class, bundle);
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
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.openActivity(mContext, AddPushNewsActivity.class);
            }
        });
    }

    @Override
    protected void requestData(final int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        String url = "https://api.medsign.example/push/list";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getString(mContext, "appUserId"));
        // finishPushEvent reloads from pageIndex 1. With 30 per page, page 2 covers items 31 to
        // 60.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        netManger.requestPost(MyPushNewsActivity.class, url, params, R_PushNewBean.class, new XinJsonBodyHttpCallBack<R_PushNewBean>() {
            @Override
            public void success(R_PushNewBean bean, String response) {
                mLoadingDialog.dismiss();
                // Items are appended, never replaced, so reloading page 1 relies on the caller
                // clearing mDatas first, as finishPushEvent does. A null or empty list adds
                // nothing, but the request still completes.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    mDatas.addAll(bean.list);
                }
                if (bean != null) {
                    // total keeps its previous value when the parsed response is null.
                    total = bean.total;
                }
                mAdapter.notifyDataSetChanged();
                // The callback is told the page finished even when no items came back.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("获取失败");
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
     * Delivered through Otto because needEventBus returns true. AddPushNewsActivity posts this
     * event after a successful send.
     */
    @Subscribe
    public void finishPushEvent(FinshPushNewEvent event) {
        // mDatas is cleared before requesting page 1, so the fresh first page replaces the list
        // instead of being appended after the old pages.
        helper.restore();
        mDatas.clear();
        requestData(1, callBack);
    }
}

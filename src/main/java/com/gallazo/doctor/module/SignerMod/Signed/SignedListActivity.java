/*
 * Shows the doctor's signed residents as a paged list that can be filtered by crowd and label ids
 * chosen on a separate screen. BaseListActivity calls requestData with a page index and a
 * callback, and each page that loads is appended to mDatas before the adapter is refreshed.
 * Tapping a row opens its detail and records the row index in witch. Bus events from that detail
 * flow then replace the row's labels or crowds, remove the row, or close this list. The filter
 * screen answers through onActivityResult with request code 5, which clears the rows and reloads
 * page 1 with or without filters.
 */
package com.gallazo.doctor.module.SignerMod.Signed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SignedListAdapter;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.response.R_SignedBean;
import com.gallazo.doctor.eventbus.FinishJieYueEvent;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.eventbus.UpdataPeoplesEvent;
import com.gallazo.doctor.eventbus.UpdateUserLabelEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignedListActivity extends BaseListActivity<SignedListAdapter, SignedBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitle;  //Title栏

    @Bind(R.id.ll_sig_signedlist_search)
    LinearLayout mSearchBar;    //查询搜索栏

    /**
     * Index of the row last opened; each bus handler below edits mDatas at this index after
     * checking it against the current size.
     */
    int witch;  //标记当前点击的哪一个
    ArrayList<String> peoples = new ArrayList<>();//人群
    ArrayList<String> labels = new ArrayList<>();//标签
    /**
     * The two lists go into the request only while isSelect is true, and they are also handed to
     * the filter screen under the keys peoples and labels.
     */
    boolean isSelect = false;  //是否要筛选

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signedlist;
    }

    @Override
    protected void initView() {
        initTitle();
        initLvItemClick();
        initSearch();
    }

    /**
     * 设置每一项的点击事件
     */
    private void initLvItemClick() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("residentsAppUserId", mDatas.get(position).residentsAppUserId);
                UIUtils.openActivity(mContext, SignedDetailActivity.class, bundle);
                // witch is set after the detail screen is started, and the events that screen's
                // flow posts later use it to find this row.
                witch = position;
            }
        });
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        mTitle.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignedListActivity.this.finish();
            }
        });
        mTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("peoples", peoples);
                bundle.putStringArrayList("labels", labels);
                // Request code 5 must match the check in onActivityResult.
                UIUtils.openActivityForResult(mContext, SignedSelecteActivity.class, 5, bundle);
            }
        });
    }

    /**
     * 去搜索页面
     */
    private void initSearch() {
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, SignedSearchActivity.class);
            }
        });
    }

    /**
     * 返回适配器
     */
    @Override
    protected SignedListAdapter getAdapter() {
        return new SignedListAdapter(mContext, mDatas, R.layout.sig_item_signedlist, null);
    }

    /**
     * 请求数据
     *
     * @param pageIndex 页码
     * @param callBack  回调
     */
    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));//医生编号
        params.put("pageIndex", pageIndex);                              //页码
        // pageIndex is sent as an int and pageSize as the string "10"; the reload in
        // onActivityResult starts again at page 1.
        params.put("pageSize", "10");                                   //页面大小
        // Empty filter lists are left out, so a filter with both lists empty sends the same
        // request as no filter.
        if (isSelect) {
            if (labels.size() > 0) {
                params.put("labelIds", labels);                          //标签
            }
            if (peoples.size() > 0) {
                params.put("peopleIds", peoples);                        //人群
            }
        }
        netManger.requestPost(SignedListActivity.class, "http://backend.example/signed/user/list", params, R_SignedBean.class, new XinJsonBodyHttpCallBack<R_SignedBean>() {
            @Override
            public void success(R_SignedBean r_signedBean, String response) {
                Log.e("签约", response);
                mLoadingDialog.dismiss();
                // The server's total is stored in the inherited total field.
                total = r_signedBean.total;
                if (r_signedBean.list != null && r_signedBean.list.size() > 0) {
                    // Rows are appended, not replaced, so a new query has to clear mDatas first,
                    // as both branches of onActivityResult do.
                    mDatas.addAll(r_signedBean.list);
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure mDatas is left as it was, and only the callback and the dialog are
                // updated.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // A flag of 0, which is also the default when the extra is absent, means show
            // everything: filters, rows and isSelect are reset and the right icon is hidden. Any
            // other value means filter with the lists the filter screen returned.
            int intExtra = data.getIntExtra("flag", 0);    //判断是那种筛选
            if (intExtra == 0) {
                Log.e("全部请求", "全部请求");
                peoples.clear();
                labels.clear();
                mDatas.clear();
                isSelect = false;
                helper.restore();
                requestData(1, callBack);
                mTitle.mIvRight.setVisibility(View.GONE);
            } else {
                Log.e("筛选", "筛选");
                mDatas.clear();
                // The returned lists replace the fields, so the next trip to the filter screen
                // starts from this selection.
                peoples = data.getStringArrayListExtra("peoples");
                labels = data.getStringArrayListExtra("labels");
                isSelect = true;
                helper.restore();
                requestData(1, callBack);
                mTitle.mIvRight.setVisibility(View.VISIBLE);
                // While a filter is active, the right title icon is shown with the red drawable.
                mTitle.mIvRight.setBackgroundResource(R.drawable.icon_red);
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void updateLabel(UpdateUserLabelEvent event) {
        // Replaces the labels of the row last opened with the event's list; a row whose labels
        // list is null keeps it unchanged.
        if (witch < mDatas.size() && mDatas.get(witch).labels != null) {
            mDatas.get(witch).labels.clear();
            mDatas.get(witch).labels.addAll(event.beanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void updatePeoples(UpdataPeoplesEvent event) {
        // Same as updateLabel, but replaces the row's crowd list with the event's peoples.
        if (witch < mDatas.size() && mDatas.get(witch).peoples != null) {
            mDatas.get(witch).peoples.clear();
            mDatas.get(witch).peoples.addAll(event.peoples);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void finishZhuanYuan(FinishZhuanYueEvent event) {
        // Removes the row last opened if the index is still in range, and refreshes the adapter
        // either way.
        if (witch < mDatas.size()) {
            mDatas.remove(witch);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void finishJieYuan(FinishJieYueEvent event) {
        // A FinishJieYueEvent closes this list screen.
        finish();
    }
}

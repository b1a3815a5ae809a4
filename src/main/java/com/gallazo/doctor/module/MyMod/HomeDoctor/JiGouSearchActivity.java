/*
 * Searches organisations by name and lists paged results, using the list state it shares with
 * BaseListActivity: mDatas, pageIndex, total, mAdapter and lv. Pressing Enter hides the keyboard,
 * empties the list and requests page 1. requestData posts the box text and page number and appends
 * the returned page. Tapping a row posts that row's bean on the event bus inside a
 * JiGouSearchEvent and closes the activity.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiGouAdapter;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.response.R_CommunityBean;
import com.gallazo.doctor.eventbus.JiGouSearchEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索机构
 */

public class JiGouSearchActivity extends BaseListActivity<JiGouAdapter, CommunityBean> {

    @Bind(R.id.et_signed_search)
    EditText mEtSearch;
    @Bind(R.id.rl_nodate)
    RelativeLayout mRlNodate;

    /**
     * searchStr stays null until the first Enter press, and requestData does nothing while it is
     * null, so no request goes out before the user searches.
     */
    String searchStr = null;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_jigou_search;
    }

    @Override
    protected void initView() {
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press starts one search instead of
                // one on down and another on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER   //修改回车键功能
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Input made only of spaces trims to empty and shows the prompt toast instead
                    // of searching.
                    searchStr = mEtSearch.getText().toString().trim();
                    if (searchStr != null && searchStr.length() > 0) {
                        // success appends pages, so the list and page counter are reset first to
                        // keep results of an earlier search out of the new one.
                        mDatas.clear();
                        pageIndex = 1;
                        requestData(1, callBack);
                    } else {
                        UIUtils.showLongToast("请输入搜索内容");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as well.
                return false;
            }
        });
        initLvItemClick();
    }

    @OnClick(R.id.tv_cancel)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initLvItemClick() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JiGouSearchEvent event = new JiGouSearchEvent();
                // The chosen bean goes to whatever subscribes to JiGouSearchEvent on the shared
                // bus, and then this screen closes.
                event.bean = mDatas.get(position);
                BusProvider.getBus().post(event);
                JiGouSearchActivity.this.finish();

            }
        });
    }

    @Override
    protected JiGouAdapter getAdapter() {
        return new JiGouAdapter(mContext, mDatas, R.layout.my_item_jigou);
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // The name comes from the box's current text rather than from searchStr, so edits made
        // after Enter go into later page requests; the page size is fixed at 10.
        if (searchStr != null) {
            String url = "http://api.clinic-portal.example/community/list";
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", 10);
            params.put("pageIndex", pageIndex);
            params.put("name", mEtSearch.getText().toString().trim());
            netManger.requestPost(JiGouActivity.class, url, params, R_CommunityBean.class, new XinJsonBodyHttpCallBack<R_CommunityBean>() {

                @Override
                public void success(R_CommunityBean data, String errorCode) {
                    Log.e("社区查询", errorCode);
                    // Pages are appended to the list. If the combined list is empty, the no-data
                    // view is shown and callBack.success is not called, since its empty view would
                    // cover the list for the next search.
                    mDatas.addAll(data.list);
                    // total is overwritten with the server's count on every page.
                    total = data.total;
                    mAdapter.notifyDataSetChanged();
                    if (mDatas.size() > 0) {
                        mRlNodate.setVisibility(View.GONE);
                        callBack.success();
                    } else {
                        mRlNodate.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void failed(int errorno, String err) {
                    // The list keeps whatever it already held, and callBack.fail reports the
                    // failure to the caller.
                    UIUtils.showShortToast("获取失败");
                    callBack.fail();
                }
            });
        }
    }

}

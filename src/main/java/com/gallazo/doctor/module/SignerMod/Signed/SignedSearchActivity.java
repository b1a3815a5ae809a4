/*
 * Searches the doctor's signed residents by name and shows the matches in the signed-list item
 * layout. Nothing is requested until search() stores a non-empty keyword in searchStr. From then
 * on, requestData sends that keyword with the doctor id saved in preferences, and the base list
 * activity calls it for later pages. Each new search clears the shown rows, resets paging to page
 * 1 and hands the keyword to the adapter for highlighting before the first page is requested.
 * Tapping a row opens the resident's detail screen by residentsAppUserId.
 */
package com.gallazo.doctor.module.SignerMod.Signed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SignedListAdapter;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.response.R_SignedBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 按姓名搜索已签约居民：结果沿用已签约列表的条目，姓名中与关键字相同的部分高亮。
 */
public class SignedSearchActivity extends BaseListActivity<SignedListAdapter, SignedBean> {

    TitleBar mTitle;        //Title栏
    EditText mEtSearch;     //姓名关键字
    TextView mTvSearch;     //搜索按钮

    /**
     * Null until the first search() with non-empty input. requestData treats null or empty as "no
     * search yet".
     */
    String searchStr;       //当前搜索的关键字

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_search;
    }

    @Override
    protected boolean needButterKnife() {
        // Views are looked up with findViewById in initView below.
        return false;
    }

    @Override
    protected void initView() {
        mTitle = (TitleBar) findViewById(R.id.title_bar);
        mEtSearch = (EditText) findViewById(R.id.et_signed_search);
        mTvSearch = (TextView) findViewById(R.id.tv_signed_search);
        mTitle.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignedSearchActivity.this.finish();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The keyboard's search action runs the same search as the button. Returning true consumes
        // that action, while other actions fall through to default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        //每一项的点击事件，与已签约列表相同
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes straight into mDatas, the list the adapter draws.
                bundle.putString("residentsAppUserId", mDatas.get(position).residentsAppUserId);
                UIUtils.openActivity(mContext, SignedDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 按输入的关键字重新查询第一页
     */
    private void search() {
        // Because of the trim, input made only of spaces counts as empty, and the previous keyword
        // and results are kept.
        String str = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            UIUtils.showShortToast("请输入居民姓名");
            return;
        }
        // The steps run in this order. First the adapter learns the keyword it highlights. Then
        // the old rows are cleared and redrawn as empty, because responses only append. Finally
        // pageIndex is set back to 1 and helper.restore() is called before page 1 of the new
        // keyword is requested.
        searchStr = str;
        mAdapter.setSearchStr(searchStr);
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        helper.restore();
        requestData(pageIndex, callBack);
    }

    @Override
    protected SignedListAdapter getAdapter() {
        // Passes the current searchStr, which is null before any search. search() later hands each
        // new keyword over through setSearchStr.
        return new SignedListAdapter(mContext, mDatas, R.layout.sig_item_signedlist, searchStr);
    }

    /**
     * 请求数据
     *
     * @param pageIndex 页码
     * @param callBack  回调
     */
    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        if (TextUtils.isEmpty(searchStr)) {
            // Nothing typed yet: end a pull or the first load without asking the server and
            // without showing the empty view.
            callBack.fail();
            return;
        }
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));//医生编号
        params.put("userName", searchStr);                               //居民姓名关键字
        params.put("pageIndex", pageIndex);                              //页码
        params.put("pageSize", "10");                                   //页面大小
        netManger.requestPost(SignedSearchActivity.class, "http://backend.example/signed/user/list", params, R_SignedBean.class, new XinJsonBodyHttpCallBack<R_SignedBean>() {
            @Override
            public void success(R_SignedBean r_signedBean, String response) {
                Log.e("搜索签约", response);
                mLoadingDialog.dismiss();
                // total is overwritten by each response. Rows are appended, and the adapter is
                // redrawn even for an empty page, so a search with no matches shows the list
                // cleared in search().
                total = r_signedBean.total;
                if (r_signedBean.list != null && r_signedBean.list.size() > 0) {
                    mDatas.addAll(r_signedBean.list);
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Failure shows no message here. The callback is told first, then the dialog
                // closes.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }
}

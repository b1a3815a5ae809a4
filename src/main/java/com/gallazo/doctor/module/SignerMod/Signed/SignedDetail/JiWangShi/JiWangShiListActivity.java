/*
 * Shows a paged list of JiWangShiBean records for one type and one resident, fetched ten per page,
 * and opens JiWangShiDetailActivity for a tapped record. JiWangShiActivity supplies the
 * DictionaryBean under the key bean and the resident id under the key id. initView stores the type
 * and titles the screen with its name. requestData takes a page index, appends that page to the
 * shared mDatas list and reports back through the callback.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiWangShiListAdapter;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.JiWangShiBean;
import com.gallazo.doctor.bean.response.R_JiWangShiBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class JiWangShiListActivity extends BaseListActivity<JiWangShiListAdapter,JiWangShiBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * The type chosen on the previous screen. Its dictionaryId filters the request, and its name
     * becomes the title.
     */
    DictionaryBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiwangshi_list;
    }

    @Override
    protected JiWangShiListAdapter getAdapter() {
        // The adapter is built over mDatas, so rows appended to mDatas appear once
        // notifyDataSetChanged is called.
        return new JiWangShiListAdapter(mContext,mDatas,R.layout.sig_item_jiwangshi_list);
    }

    @Override
    protected void initView() {
        mBean = (DictionaryBean) getIntent().getExtras().getSerializable("bean");
        mTitleBar.setCenterText(mBean.name);
        mTitleBar.setCenterTextColor(Color.parseColor("#ffffff"));
        mTitleBar.mTvCenter.setTextSize(16);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position maps straight into mDatas because the adapter renders that same list.
                bundle.putSerializable("bean",mDatas.get(position));
                UIUtils.openActivity(mContext, JiWangShiDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        mLoadingDialog.show();
        String url = "https://api.clinic.example/medical/history/list";
        Map<String,Object> params = new HashMap<>();
        // requestData reads mBean, so it depends on initView having stored it first.
        params.put("medicalHistoryTypeId",mBean.dictionaryId);
        params.put("residentsAppUserId",getIntent().getExtras().getString("id"));
        // The page size is sent as the string 10, while pageIndex is sent as the number that was
        // passed in.
        params.put("pageSize","10");
        params.put("pageIndex",pageIndex);

        netManger.requestPost(JiWangShiListActivity.class, url, params, R_JiWangShiBean.class, new XinJsonBodyHttpCallBack<R_JiWangShiBean>() {
            @Override
            public void success(R_JiWangShiBean r_jiWangShiBean, String response) {
                mLoadingDialog.dismiss();
                // total is set from every response, including an empty page, before any rows are
                // added.
                total = r_jiWangShiBean.total;
                if (r_jiWangShiBean.list != null && r_jiWangShiBean.list.size() > 0){
                    mDatas.addAll(r_jiWangShiBean.list);
                    mAdapter.notifyDataSetChanged();
                }
                // callBack.success is reported whether or not the page had rows. A failure instead
                // toasts the server message and reports callBack.fail.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }
}

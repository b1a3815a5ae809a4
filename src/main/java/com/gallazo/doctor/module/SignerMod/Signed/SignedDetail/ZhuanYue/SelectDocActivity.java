/*
 * Lists the doctors of one community, page by page through BaseListActivity, so the user can pick
 * the doctor for a transfer. initView reads the resident id, the signed id and a CommunityBean
 * from the extras. requestData posts the communityId and page to the doctor list endpoint and
 * appends the results to mDatas, leaving out the logged-in user. The title bar's right button
 * opens CommunityNearActivity for a result. onActivityResult then swaps the community, empties the
 * list and reloads from page 1. Tapping a row opens DoctorIntroActivity with that doctor and both
 * ids, and rl_right opens CommunityIntrActivity for the current community.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SelectDocAdapter;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.response.R_AppUserListBean;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

// 选择医生界面
public class SelectDocActivity extends BaseListActivity<SelectDocAdapter, AppUserBean> {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_right)
    RelativeLayout mRlRight;
    @Bind(R.id.tv_zhuanyue_selectdoc_name)
    TextView mTvName;

    CommunityBean communityBean;
    String residentsAppUserId;
    String signedId;

    @Override
    protected SelectDocAdapter getAdapter() {
        // The adapter gets mDatas itself, so rows added to mDatas in requestData show after
        // notifyDataSetChanged.
        return new SelectDocAdapter(mContext, mDatas, R.layout.sig_item_zhuanyue_selectdoc);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuanyue_selectdoc;
    }

    @Override
    protected void initView() {
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        signedId = getIntent().getExtras().getString("signedId");
        communityBean = (CommunityBean) getIntent().getExtras().getSerializable("community");
        // A missing community or name leaves the label empty rather than showing "null".
        if (communityBean != null && communityBean.name != null) {
            mTvName.setText(communityBean.name + "");
        } else {
            mTvName.setText("");
        }
        initTitleBar();
        // position indexes mDatas directly, and the chosen doctor travels on with the same two ids
        // this screen received.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到下一级中
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mDatas.get(position));
                bundle.putString("signedId", signedId);
                bundle.putString("residentsAppUserId", residentsAppUserId);
                UIUtils.openActivity(mContext, DoctorIntroActivity.class, bundle);
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult, or the picked community
                // is ignored.
                UIUtils.openActivityForResult(mContext, CommunityNearActivity.class, 1);
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        // Without a community, or one without an id, no request is sent and the list keeps its
        // current rows.
        if (communityBean == null)
            return;
        if (communityBean.communityId == null)
            return;

        mLoadingDialog.show();
        String url = "https://api.clinic-service.example/doctor/list";
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", communityBean.communityId);
        // The page size is fixed at 10 per request.
        params.put("pageSize", "10");
        params.put("pageIndex", pageIndex);
        netManger.requestPost(ZhuanYueActivity.class, url, params,
                R_AppUserListBean.class, new XinJsonBodyHttpCallBack<R_AppUserListBean>() {
                    @Override
                    public void success(R_AppUserListBean bean, String response) {
                        mLoadingDialog.dismiss();
                        // total keeps the server's full count, which need not equal the rows kept
                        // after filtering.
                        total = bean.total;
                        if (bean.list != null && bean.list.size() > 0) {
                            // The logged-in user's id comes from preferences under "appUserId" and
                            // is compared with each entry's appUserId, so each entry must carry a
                            // non-null appUserId. If a page of 10 includes the user, 9 rows are
                            // added.
                            String userId = PreferencesUtils.getString(mContext, "appUserId");
                            // 只添加不是自己
                            for (AppUserBean appUserBean : bean.list) {
                                if (!appUserBean.appUserId.equals(userId))
                                    mDatas.add(appUserBean);
                            }
                        }
                        // The adapter is refreshed and the callback is told of success even when
                        // the page was empty.
                        mAdapter.notifyDataSetChanged();
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // The server's own error message is shown, then the list callback is told
                        // of the failure.
                        UIUtils.showShortToast(errormsg);
                        callBack.fail();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.rl_right)
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", communityBean);
                UIUtils.openActivity(mContext, CommunityIntrActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the community picker (request code 1) changes anything; a
        // cancel leaves the current community and list in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker must return its CommunityBean under "bean" inside a bundle extra named
            // "bundle".
            communityBean = (CommunityBean) data.getBundleExtra("bundle").getSerializable("bean");
            mTvName.setText(communityBean.name);
            // 再次查询数据
            mDatas.clear();
            // pageIndex, helper and callBack belong to the base list class; paging is reset to 1
            // before the new request.
            pageIndex = 1;
            helper.restore();
            requestData(pageIndex, callBack);
        }
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void finishZhuanYuan(FinishZhuanYueEvent event) {
        finish();
    }
}

/*
 * Fetches and lists the report for one completed user examination, whose id arrives in the intent
 * extras, and closes when the confirm view is tapped. The request starts in initView. On success
 * the report entries are appended to mDatas and a new adapter is set on the list, and the title
 * shows the test name when the response includes it. Either branch can apply on its own, so a
 * response with reports but no test name leaves the title unchanged.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.XinLiTestResultAdapter;
import com.gallazo.doctor.bean.UserExaminationReportBean;
import com.gallazo.doctor.bean.response.R_XinLiTestResultBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class XinLiTestResultActivity extends BaseActivity {
    @Bind(R.id.tv_xinlitest_result_title)
    TextView mTvTitle;
    @Bind(R.id.lv_xinlitest_result)
    ListView mLv;
    XinLiTestResultAdapter mAdapter;
    /**
     * List backing the adapter; created empty so addAll in the callback always has a target.
     */
    List<UserExaminationReportBean> mDatas = new ArrayList<UserExaminationReportBean>();

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitest_result;
    }

    @OnClick(R.id.tv_xinlitest_result_ok)
    public void OnClick(View v) {
        finish();
    }

    @Override
    protected void initView() {

        mLoadingDialog.show();
        String userExaminationId = getIntent().getExtras().getString("userExaminationId");
        String url = "https://api.medservice.example/page/psychological/examination/report/get/" + userExaminationId;
        netManger.requestGet(XinLiTestResultActivity.class, url, null, R_XinLiTestResultBean.class, new XinGsonHttpCallBack<R_XinLiTestResultBean>() {
            @Override
            public void onSuccess(R_XinLiTestResultBean bean, String back) {
                mLoadingDialog.dismiss();
                if (bean != null && bean.detail != null && bean.detail.reports != null) {
                    mDatas.addAll(bean.detail.reports);
                    // The adapter is created only here, so mAdapter stays null when the response
                    // has no reports.
                    mAdapter = new XinLiTestResultAdapter(mContext, mDatas, R.layout.cld_item_xinlitest_result);
                    mLv.setAdapter(mAdapter);
                }
                if (bean != null && bean.detail != null && bean.detail.psychologicalExamination != null)
                    mTvTitle.setText(bean.detail.psychologicalExamination.examinationName);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // On failure only a toast is shown; the list stays empty and the title unchanged.
                UIUtils.showShortToast("获取失败");
                mLoadingDialog.dismiss();
            }
        });

    }
}

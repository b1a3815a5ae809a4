/*
 * Loads one psychological test's detail for the current user, fills the screen from it, and starts
 * the test screen when Next is tapped. initData fetches the detail using the test id from the
 * intent extras and the user id from preferences, stores it in mBean and calls showUI. The Next
 * handler either reuses the user's existing examination id or first posts a request to create one,
 * then opens XinLiTestActivity with the same three extras. The 'last test' figure counts local
 * XinLiTestDB rows that match this user and test. It is recounted whenever a XinLiTestEvent is
 * posted, and a FinishXinLiTextEvent closes the screen.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.XinLiTestBean;
import com.gallazo.doctor.bean.response.R_ExaminationIdBean;
import com.gallazo.doctor.bean.response.R_XinLiTestItemBean;
import com.gallazo.doctor.db.XinLiTestDB;
import com.gallazo.doctor.eventbus.FinishXinLiTextEvent;
import com.gallazo.doctor.eventbus.XinLiTestEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one psychological test before it is taken; mBean stays null until the detail request
 * succeeds, so the click handler ignores taps until then and the subscribers assume it was loaded.
 */
public class XinLiTestDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_xinlitest_detail_title)
    TextView mTvTitle;
    @Bind(R.id.tv_xinlitest_detail_content)
    TextView mTvContent;
    @Bind(R.id.sdv_item_xinliceshi_img)
    SimpleDraweeView mIvIamge;
    @Bind(R.id.tv_xinlitest_detail_people)
    TextView mTvPeople;
    @Bind(R.id.tv_xinlitest_detail_number)
    TextView mTvNumber;
    @Bind(R.id.tv_xinlitest_shangci)
    TextView mTvLastNum;
    @Bind(R.id.tv_xinlitest_detail_next)
    TextView mTvNext;
    /**
     * Test detail from the last successful request; it is read by showUI, the Next handler and
     * both subscribers.
     */
    XinLiTestBean mBean;
    /**
     * User id set once in initData, or "anonymous" when no appUserId is stored; it is reused for
     * the create-record request and the local row queries.
     */
    String userid;

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitest_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) return;
                // With no existing user examination id, the server must first create a record
                // whose id comes back asynchronously, so the test screen is opened from that
                // request's success callback instead of here.
                if (mBean.userExamination==null || mBean.userExamination.userExaminationId==null){
                    //预创建一条记录
                    getUserExaminationId();
                }else {
                    // These three extras match those sent from getUserExaminationId's success
                    // path, since both paths open the same test screen with the same keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("psychologicalExaminationId", mBean.psychologicalExaminationId);
                    bundle.putString("userExaminationId", mBean.userExamination.userExaminationId);
                    bundle.putSerializable("bean", mBean.examination);
                    UIUtils.openActivity(mContext, XinLiTestActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void initData() {
        mLoadingDialog.show();
        userid = PreferencesUtils.getString(mContext, "appUserId") != null ? PreferencesUtils.getString(mContext, "appUserId") : "anonymous";
        // The test id is read from the intent extras under the same key the list screen writes
        // when a row is tapped; both ids are appended as path segments.
        String url = "https://api.medservice.example/page/psychological/examination/with/question/get/" + getIntent().getExtras().getString("psychologicalExaminationId") + "/" + userid;

        netManger.requestGet(XinLiTestDetailActivity.class, url, null, R_XinLiTestItemBean.class, new XinGsonHttpCallBack<R_XinLiTestItemBean>() {
            @Override
            public void onSuccess(R_XinLiTestItemBean bean, String back) {
                mLoadingDialog.dismiss();
                // A null response or detail leaves mBean as it was (null on first load), and
                // showUI then changes nothing.
                if (bean != null && bean.detail != null) {
                    mBean = bean.detail;
                }
                showUI();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // The loading dialog is dismissed on failure too, but mBean stays null, so
                // pressing Next does nothing.
                UIUtils.showShortToast("获取失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    private void showUI() {
        if (mBean != null) {
            mTvTitle.setText(mBean.examinationName + "");
            mTvContent.setText(mBean.examinationDescription);
            mTvPeople.setText(mBean.submitCount + "人测过");
            if (mBean.examination != null)
                mTvNumber.setText("共" + mBean.examination.questionCount + "题");
            if (mBean.imageUrl != null)
                mIvIamge.setImageURI(Uri.parse(mBean.imageUrl));
            // A nonzero countDownTime means the test cannot be taken yet: the button shows the
            // remaining time formatted by XDateUtil and is disabled. Zero, or no user examination
            // at all, shows the start label instead.
            if (mBean.userExamination != null) {
                Log.e("countDownTime", mBean.userExamination.countDownTime+"");
                if (mBean.userExamination.countDownTime==0){
                    mTvNext.setText("开始测试");
                }else {
                    mTvNext.setText(XDateUtil.timeToDayHour(mBean.userExamination.countDownTime)+"");
                    mTvNext.setEnabled(false);
                }
            } else {
                mTvNext.setText("开始测试");
            }
            // Counts local rows stored for this user whose test id matches this test; for example,
            // 3 matching rows for a 10-question test display as 3/10.
            List<XinLiTestDB> list = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", userid);
            int num = 0;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (mBean.psychologicalExaminationId.equals(list.get(i).psychologicalExaminationId)) {
                        num++;
                    }
                }
            }
            // mBean.examination is null-checked here the same way as above for
            // mTvNumber.
            if (mBean.examination != null)
                mTvLastNum.setText("上次测试" + num + "/" + mBean.examination.questionCount);

        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //创建一个预订单
    private void getUserExaminationId() {
        // Posts the test id and user id to create a user examination record; the id in the
        // response becomes the userExaminationId extra passed to the test screen.
        mLoadingDialog.show();

        String url = "https://api.medservice.example/page/psychological/examination/order/add";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("psychologicalExaminationId", mBean.psychologicalExaminationId);
        params.put("userId", userid);
        netManger.requestPost(XinLiTestDetailActivity.class, url, params, R_ExaminationIdBean.class, new XinJsonBodyHttpCallBack<R_ExaminationIdBean>() {
            @Override
            public void success(R_ExaminationIdBean bean, String response) {
                mLoadingDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("psychologicalExaminationId", mBean.psychologicalExaminationId);
                bundle.putString("userExaminationId", bean.id);
                bundle.putSerializable("bean", mBean.examination);
                UIUtils.openActivity(mContext, XinLiTestActivity.class, bundle);
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the server's error message is shown and no screen is opened, so
                // tapping Next again sends a new create request.
                UIUtils.showShortToast(errormsg);
                mLoadingDialog.dismiss();
            }
        });

    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Repeats showUI's count of matching local rows and refreshes only the 'last test' label each
     * time a XinLiTestEvent is posted.
     */
    @Subscribe
    public void changXinLiTest(XinLiTestEvent event) {
        List<XinLiTestDB> list = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", userid);
        int num = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (mBean.psychologicalExaminationId.equals(list.get(i).psychologicalExaminationId)) {
                    num++;
                }
            }
        }
        Log.e("number", num + "------------");
        if (mBean.examination != null)
            mTvLastNum.setText("上次测试" + num + "/" + mBean.examination.questionCount);
    }

    /**
     * Closes this detail screen when a FinishXinLiTextEvent is posted; the list screen handles the
     * same event to update the opened row.
     */
    @Subscribe
    public void finishXinLiTest(FinishXinLiTextEvent event) {
        finish();
    }


}

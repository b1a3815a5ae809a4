/*
 * Runs one psychological test paper, one question at a time, and submits the answers. initView
 * reads the user, the test ids and the paper from the intent, and initData flattens the paper's
 * scales into the data list. initData also restores earlier answers from the local database and
 * shows the question at currentIndex through updataData. Tapping an answer saves it locally and
 * moves on, and the finish button sends this user's stored answers for the test to the server.
 * Back and the title bar's back button post an event and close the screen.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.XinLiTestTiAdapter;
import com.gallazo.doctor.bean.ExaminationAnswerBean;
import com.gallazo.doctor.bean.ExaminationBean;
import com.gallazo.doctor.bean.TestBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.db.XinLiTestDB;
import com.gallazo.doctor.eventbus.FinishXinLiTextEvent;
import com.gallazo.doctor.eventbus.XinLiTestEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XinLiTestActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_xinlitest_test_miaoshu)
    TextView mTvMiaoShu;
    @Bind(R.id.tv_xinlitest_test_title)
    TextView mTvTitle;
    @Bind(R.id.lv_xinlitest_test)
    ListView mLvContent;
    @Bind(R.id.tv_xinlitest_test_before)
    TextView mTvBefor;
    @Bind(R.id.tv_xinlitest_test_next)
    TextView mTvNext;

    /**
     * The adapter shows childData, which holds the current question's answer objects themselves,
     * not copies. An isSelected flag set on one of them therefore stays on that question when the
     * user returns to it.
     */
    XinLiTestTiAdapter adapter;

    /**
     * data holds one entry per question of the paper, in scale order.
     */
    List<TestBean> data = new ArrayList<>();
    List<ExaminationAnswerBean> childData = new ArrayList<>();

    /**
     * currentIndex is the index into data of the question shown; updataData keeps it within 0 to
     * data.size() - 1.
     */
    int currentIndex = 0;
    String userid;
    String userExaminationId;
    String psychologicalExaminationId;
    ExaminationBean shiJuanBean;
    /**
     * dbData holds the answers of this test already in the database when the screen opened. It is
     * loaded once in initData and is not updated as new answers are given.
     */
    List<XinLiTestDB> dbData = new ArrayList<>();

    /**
     * 初始化布局
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitest_test;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        initTitleBar();
        // Without a stored user id, answers are saved and queried under "anonymous".
        userid = PreferencesUtils.getString(mContext, "appUserId") != null ? PreferencesUtils.getString(mContext, "appUserId") : "anonymous";
        // The screen needs userExaminationId, psychologicalExaminationId and the serialized paper
        // in its intent extras.
        userExaminationId = getIntent().getExtras().getString("userExaminationId");
        psychologicalExaminationId = getIntent().getExtras().getString("psychologicalExaminationId");
        shiJuanBean = (ExaminationBean) getIntent().getExtras().getSerializable("bean");
        adapter = new XinLiTestTiAdapter(mContext, childData, R.layout.cld_item_xinlitest_test);
        mLvContent.setAdapter(adapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only one answer per question stays selected: every flag is cleared before the
                // tapped one is set.
                for (int j = 0; j < childData.size(); j++) {
                    childData.get(j).isSelected = false;
                }
                childData.get(i).isSelected = true;
                adapter.notifyDataSetChanged();
                XinLiTestDB testDB = new XinLiTestDB();
                testDB.examinationAnswerId = childData.get(i).examinationAnswerId;
                // The answer is stored for the question at currentIndex before that index moves
                // on.
                testDB.examinationQuestionId = data.get(currentIndex).examinationQuestionId;
                testDB.psychologicalExaminationId = psychologicalExaminationId;
                testDB.appUserId = userid;
                testDB.userExaminationId = userExaminationId;
                // The write runs on another thread, so the row may not be in the database yet when
                // the next question appears.
                XinLiTestDBUtils.replace(testDB);
                // updataData keeps currentIndex below data.size(), so every tap advances. On the
                // last question the index reaches data.size(), which updataData turns into the
                // finish state.
                if (currentIndex < data.size()) {
                    currentIndex++;
                    updataData();
                }
            }
        });

    }

    /**
     * 更新试卷数据，显示内容
     */
    private void updataData() {
        // The previous button is hidden only on the first question.
        if (currentIndex == 0) {
            mTvBefor.setVisibility(View.GONE);
        } else {
            mTvBefor.setVisibility(View.VISIBLE);
        }
        // An index equal to data.size() means the last question was reached. The finish button
        // appears, and the index moves back so the last question stays on screen. For example,
        // with 20 questions a tap on question 20 makes the index 20; the screen shows "完成" and the
        // index is set back to 19.
        if (currentIndex == data.size()) {
            mTvNext.setVisibility(View.VISIBLE);
            mTvNext.setText("完成");
            currentIndex = data.size() - 1;
        } else {
            mTvNext.setVisibility(View.GONE);
            mTvNext.setText("下一题");
        }
        Log.e("----------p", "" + currentIndex + "-------------");
        // Only the first question of each scale carries the scale's description; on the others the
        // text is cleared.
        if (data.get(currentIndex).miaoshu != null) {
            mTvMiaoShu.setText("" + data.get(currentIndex).miaoshu);
        } else {
            mTvMiaoShu.setText("");
        }
        // currentIndex + 1 is summed as a number before the strings are joined. So index 0 with a
        // questionCount of 20 shows "1/20." followed by the question text.
        mTvTitle.setText(currentIndex + 1 + "/" + shiJuanBean.questionCount + "." + data.get(currentIndex).test_title);
        childData.clear();
        if (data.get(currentIndex).test_content != null && data.get(currentIndex).test_content.size() > 0) {
            // Each stored answer id is compared with this question's answer ids, and any match is
            // marked selected again.
            if (dbData != null && dbData.size() > 0) {
                for (int i = 0; i < dbData.size(); i++) {
                    for (int j = 0; j < data.get(currentIndex).test_content.size(); j++) {
                        if (data.get(currentIndex).test_content.get(j).examinationAnswerId.equals(dbData.get(i).examinationAnswerId)) {
                            data.get(currentIndex).test_content.get(j).isSelected = true;
                        }
                    }
                }
            }
            // The answer objects are added, not copies, so later taps change the same objects held
            // in data.
            childData.addAll(data.get(currentIndex).test_content);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 上一题/完成按钮的点击事件
     */
    @OnClick({R.id.tv_xinlitest_test_before, R.id.tv_xinlitest_test_next})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xinlitest_test_before:
                // At index 0 the previous button does nothing.
                if (currentIndex > 0) {
                    currentIndex--;
                    updataData();
                }
                break;
            case R.id.tv_xinlitest_test_next:
                // Submitting needs an answer selected on the question shown.
                if (!isNext()) {
                    UIUtils.showShortToast("请选择答案");
                    return;
                }
                submintData();
                break;
        }
    }

    /**
     * 是否选择的答案
     */
    private boolean isNext() {
        for (int i = 0; i < childData.size(); i++) {
            if (childData.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交数据
     */
    private void submintData() {
        String url = "http://api.service.example/page/psychological/examination/submit";
        Map<String, Object> params = new HashMap<>();
        params.put("userExaminationId", userExaminationId);
        params.put("userId", userid);
        // The current time is formatted and passed to DateUtils.stringToTime with the same
        // pattern.
        params.put("startTime", DateUtils.stringToTime(DateUtils.getCurrentData("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        params.put("results", getSubmitData());
        // The body holds the ids, the time and the answer list. On failure only a toast is shown,
        // and the stored answers are neither sent again nor cleared.
        netManger.requestPost(XinLiTestActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String s) {
                // Local answers of this examination are removed only after the server accepts the
                // submission; on failure they stay for another try. Rows are keyed by question, and
                // this user has answered every question of it, so its rows are this user's.
                XinLiTestDBUtils.deleteAll(XinLiTestDB.class, "psychologicalExaminationId", psychologicalExaminationId);
                Bundle bundle = new Bundle();
                bundle.putString("userExaminationId", userExaminationId);
                UIUtils.openActivity(mContext, XinLiTestResultActivity.class, bundle);
                // The event carries the user examination id to bus subscribers before this screen
                // closes.
                FinishXinLiTextEvent e = new FinishXinLiTextEvent();
                e.userExaminationId = userExaminationId;
                BusProvider.getBus().post(e);
                finish();
            }

            @Override
            public void failed(int i, String s) {
                UIUtils.showShortToast("提交失败");
            }
        });
    }

    /**
     * 获取提交数据
     *
     * @return 转换后的数据
     */
    private List<JSONObject> getSubmitData() {
        List<JSONObject> datas = new ArrayList<>();
        // Rows are read for this user and then filtered to this test, so answers to other tests
        // are left out of the submission.
        List<XinLiTestDB> list = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", userid);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (psychologicalExaminationId.equals(list.get(i).psychologicalExaminationId)) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("questionId", list.get(i).examinationQuestionId);
                        object.put("answerId", list.get(i).examinationAnswerId);
                        datas.add(object);
                    } catch (JSONException e) {
                        // A row that cannot be put into JSON is skipped, and the other rows are
                        // still sent.
                        e.printStackTrace();
                    }
                }
            }
        }
        return datas;
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back button posts the same event as the system back key before
                // closing.
                XinLiTestEvent e = new XinLiTestEvent();
                BusProvider.getBus().post(e);
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The screen opens at an index equal to the number of stored answers for this test; with 5
        // stored answers it shows the sixth question. If every question has a stored answer, the
        // index equals the question count, and updataData shows the finish button on the last
        // question.
        List<XinLiTestDB> list = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", userid);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (psychologicalExaminationId.equals(list.get(i).psychologicalExaminationId)) {
                    dbData.add(list.get(i));
                }
            }
            if (dbData.size() > 0) {
                currentIndex = dbData.size();
            } else {
                currentIndex = 0;
            }
        }
        // Scales and their questions are flattened in order, so the index into data runs across
        // scale boundaries.
        for (int i = 0; i < shiJuanBean.scales.size(); i++) {
            for (int j = 0; j < shiJuanBean.scales.get(i).questions.size(); j++) {
                TestBean bean = new TestBean();
                if (j == 0) {
                    bean.miaoshu = shiJuanBean.scales.get(i).scaleDescript;
                } else {
                    bean.miaoshu = null;
                }
                bean.test_title = shiJuanBean.scales.get(i).questions.get(j).questionContent;
                bean.examinationQuestionId = shiJuanBean.scales.get(i).questions.get(j).examinationQuestionId;
                bean.test_content = new ArrayList<>();
                // addAll copies only references, so data shares the answer objects with the paper.
                bean.test_content.addAll(shiJuanBean.scales.get(i).questions.get(j).answers);
                bean.select_answerId = null;
                data.add(bean);
            }
        }
        // updataData must run after data is filled, since it reads data.get(currentIndex).
        updataData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by the back key posts XinLiTestEvent, whereas a successful submission posts
        // FinishXinLiTextEvent.
        XinLiTestEvent e = new XinLiTestEvent();
        BusProvider.getBus().post(e);
        finish();
    }
}

/*
 * Filter screen for signed patients: the doctor marks crowd groups and labels, and the chosen ids
 * are returned to the caller. initView restores earlier crowd choices from the "peoples" and
 * "labels" extras. initData fetches the doctor's labels, and initTab builds selectable views for
 * them in mLlTab, preselecting any label whose id was passed in. The title bar's right button
 * clears every mark. The filter button collects the marked ids in getIds and returns them with
 * RESULT_OK. Crowd views are matched to mPeoples, and label views to lableBeen, by list position.
 */
package com.gallazo.doctor.module.SignerMod.Signed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.response.R_LabelBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约患者筛选
 */
public class SignedSelecteActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_message_push)
    LinearLayout mLlTab;
    /**
     * 人群
     */
    @Bind({R.id.tv_signed_selecte_gxy, R.id.tv_signed_selecte_0to6, R.id.tv_signed_selecte_65, R.id.tv_signed_selecte_jiankang, R.id.tv_signed_selecte_tnb, R.id.tv_signed_selecte_sjb, R.id.tv_signed_selecte_ycf, R.id.tv_signed_selecte_qita})
    List<PressedTextView> mTvPeoples;
    /**
     * 标签
     */
    List<PressedTextView> mTvLabels;

    /**
     * Labels in server order; index i is the label behind view i in mTvLabels.
     */
    List<LableBean> lableBeen = new ArrayList<>();
    /**
     * 签约人群
     */
    String[] mPeoples = {"5da002e1-6ad4-11e7-a274-02004c4f4f50", "8935eca4-72b2-11e7-a274-02004c4f4f50", "a1a3fabb-72b2-11e7-a274-02004c4f4f50", "a998af4c-6ad4-11e7-a274-02004c4f4f50",
            "63cd4eb2-6ad4-11e7-a274-02004c4f4f50", "7caeff00-6ad4-11e7-a274-02004c4f4f50", "8c02d94d-6ad4-11e7-a274-02004c4f4f50", "9c6b1fd5-6ad4-11e7-a274-02004c4f4f50"};
    /**
     * Replaced by the caller's list in initView, refilled by getIds, and sent back in the result
     * intent.
     */
    ArrayList<String> labelids = new ArrayList<>();
    ArrayList<String> peopleids = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_selecte;
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        // The lists read here are the ones getIds later clears and refills.
        labelids = bundle.getStringArrayList("labels");
        peopleids = bundle.getStringArrayList("peoples");
        if (peopleids.size() > 0) {
            for (int i = 0; i < peopleids.size(); i++) {
                // Compares each incoming id with all eight entries of mPeoples. Entry j is the id
                // for view j in mTvPeoples, so a match selects the view at the same index.
                for (int j = 0; j < mPeoples.length; j++) {
                    if (peopleids.get(i).equals(mPeoples[j])) {
                        mTvPeoples.get(j).setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // Only the first page of 100 is requested, so any labels beyond that are not offered.
        params.put("pageSize", 100);
        params.put("pageIndex", 0);

        netManger.requestPost(SignedSelecteActivity.class, "http://api.host.example/label/list", params, R_LabelBean.class, new XinJsonBodyHttpCallBack<R_LabelBean>() {
            @Override
            public void success(R_LabelBean result, String jsonString) {
                lableBeen.addAll(result.list);

                initTab();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                Toast.makeText(SignedSelecteActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 添加标签
     */
    private void initTab() {
        // The display width less 80 is the width AddViewUtil is given for laying out the labels.
        int width = getWindowManager().getDefaultDisplay().getWidth() - 80;
        List<String> orderNames = new ArrayList<>();
        List<Boolean> isSelect = new ArrayList<>();
        isSelect.clear();
        for (int i = 0; i < lableBeen.size(); i++) {
            orderNames.add(lableBeen.get(i).labelName);
            // isSelect is built in parallel with orderNames. For example, labelids ["b"] with
            // labels a, b, c gives [false, true, false].
            if (labelids.size() > 0) {
                boolean flag = false;
                for (int j = 0; j < labelids.size(); j++) {
                    if (labelids.get(j).equals(lableBeen.get(i).labelId)) {
                        flag = true;
                        break;
                    }
                }
                isSelect.add(flag);
            } else {
                isSelect.add(false);
            }

        }

        AddViewUtil viewUtil = new AddViewUtil(SignedSelecteActivity.this, mLlTab, width);
        viewUtil.setmPadding(30, 15, 30, 15);
        viewUtil.setmMargin(20, 15, 20, 15);
        viewUtil.addView(orderNames);
        // mTvLabels stays null until this runs; qingchu and getIds check for that.
        mTvLabels = viewUtil.getView();
        if (mTvLabels != null && mTvLabels.size() > 0) {
            for (int i = 0; i < mTvLabels.size(); i++) {
                // Selection is set both ways, so each label view starts from the passed-in ids.
                if (isSelect.get(i)) {
                    mTvLabels.get(i).setSelected(true);
                } else {
                    mTvLabels.get(i).setSelected(false);
                }
            }
        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qingchu();
            }
        });
    }

    /**
     * 清除所有选中状态
     */
    private void qingchu() {

        // Only view states change here; peopleids and labelids keep their contents until getIds
        // rebuilds them.
        for (PressedTextView tvPeople : mTvPeoples) {
            if (tvPeople.getSelectStatus()) {
                tvPeople.setSelected(false);
            }
        }
        if (mTvLabels != null && mTvLabels.size() > 0) {
            for (PressedTextView tvPeople : mTvLabels) {
                if (tvPeople.getSelectStatus()) {
                    tvPeople.setSelected(false);
                }
            }
        }
    }

    @OnClick(R.id.btn_shuaixuan)
    public void onShaiXuan(View v) {
        // flag 1 tells the caller that at least one crowd or label is chosen, and 0 that none is.
        if (getIds()) {
            goToShaiXuan(1);
        } else {
            goToShaiXuan(0);
        }
    }

    /**
     * Returns RESULT_OK in both cases, carrying the flag and both id lists.
     */
    private void goToShaiXuan(int flag) {
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        intent.putStringArrayListExtra("peoples", peopleids);
        intent.putStringArrayListExtra("labels", labelids);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 获取所有选中的标签和人群
     */
    private boolean getIds() {

        peopleids.clear();
        // Label ids are cleared only when label views exist. If the label request has not
        // succeeded, the incoming label ids go back unchanged.
        if (mTvLabels != null) {
            labelids.clear();
        }
        for (int i = 0; i < mTvPeoples.size(); i++) {
            if (mTvPeoples.get(i).getSelectStatus()) {
                peopleids.add(mPeoples[i]);
            }
        }
        if (mTvLabels != null && mTvLabels.size() > 0) {
            for (int i = 0; i < mTvLabels.size(); i++) {
                if (mTvLabels.get(i).getSelectStatus()) {
                    labelids.add(lableBeen.get(i).labelId);
                }
            }
        }
        // For example, one crowd marked and no labels gives peopleids of size 1, so the method
        // returns true.
        if (peopleids.size() > 0 || labelids.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}

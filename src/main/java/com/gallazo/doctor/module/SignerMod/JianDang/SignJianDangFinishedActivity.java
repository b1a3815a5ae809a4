/*
 * Final step of a signing flow. The user ticks one or more of six PressedTextView options and
 * presses complete. The activity then posts the ids of the chosen groups together with the signed
 * id read from the launching intent. initView must run before OnClick, because it fills signedId
 * and creates peopleIds. OnClick rebuilds the list through getLable, stops with a toast when
 * nothing is ticked, and otherwise calls savePeople, which closes the screen on success.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  * 描    述：签约患者入群或入组，完成
 */
public class SignJianDangFinishedActivity extends BaseActivity {

    @Bind(R.id.tv_jiandanpeople_gxy)
    PressedTextView mGXY;
    @Bind(R.id.tv_jiandanpeople_tnb)
    PressedTextView mTNB;
    @Bind(R.id.tv_jiandanpeople_jsb)
    PressedTextView mJSB;
    @Bind(R.id.tv_jiandanpeople_ycf)
    PressedTextView mYCF;
    @Bind(R.id.tv_jiandanpeople_jk)
    PressedTextView mJK;
    @Bind(R.id.tv_jiandanpeople_qt)
    PressedTextView mQT;
    /**
     * Read from the "signedId" extra in initView, so the launching intent must carry an extras
     * bundle.
     */
    String signedId;
    /**
     * Ids of the options ticked at the last complete press; rebuilt on every press and sent as the
     * peopleIds parameter.
     */
    List<String> peopleIds;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signjiandangfinished;
    }

    @Override
    protected void initView() {
        signedId = getIntent().getExtras().getString("signedId");
        peopleIds = new ArrayList<>();
    }

    private void getLable() {
        // Clearing first stops a second press from adding duplicate ids. Ids are added in the
        // order of these checks. With mGXY and mJK ticked, the list holds the mGXY id and then the
        // mJK id; mQT's id would come before mJK's.
        peopleIds.clear();
        if (mGXY.getSelectStatus()) {
            peopleIds.add("5da002e1-6ad4-11e7-a274-02004c4f4f50");
        }
        if (mTNB.getSelectStatus()) {
            peopleIds.add("63cd4eb2-6ad4-11e7-a274-02004c4f4f50");
        }
        if (mJSB.getSelectStatus()) {
            peopleIds.add("7caeff00-6ad4-11e7-a274-02004c4f4f50");
        }
        if (mYCF.getSelectStatus()) {
            peopleIds.add("8c02d94d-6ad4-11e7-a274-02004c4f4f50");
        }
        if (mQT.getSelectStatus()) {
            peopleIds.add("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50");
        }
        if (mJK.getSelectStatus()) {
            peopleIds.add("a998af4c-6ad4-11e7-a274-02004c4f4f50");
        }
    }

    @OnClick(R.id.btn_complete)
    public void OnClick(View view) {
        getLable();
        // When nothing is ticked, a toast asks for at least one group and no request is sent.
        if (peopleIds.size() > 0) {
            savePeople();
        } else {
            UIUtils.showShortToast("至少选择一类人群");
        }
    }

    private void savePeople() {
        Map<String, Object> params = new HashMap<>();
        params.put("signedId", signedId);
        params.put("peopleIds", peopleIds);

        netManger.requestPost(SignJianDangFinishedActivity.class, "https://api.medsign.example/signed/people/save", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // Only success finishes the activity. On failure the screen stays open with its
                // selections, and complete can be pressed again.
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {

            }
        });
    }

}

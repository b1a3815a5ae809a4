/*
 * Shows the profile of one doctor, taken from an AppUserBean passed in the intent, and lets the
 * user go on with the transfer to that doctor. initView reads the bean and the residentsAppUserId
 * and signedId extras, then fills the picture, name, signed count, department, position, community
 * and description. Tapping rl_sign passes all three values unchanged to ZhuanYueActivity. The
 * screen listens on the event bus and finishes on FinishZhuanYueEvent, as SelectDocActivity and
 * ZhuanYueActivity also do.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

// 医生转约界面
public class DoctorIntroActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView mSdvHeander;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.v_intro_bellow)
    View mVIntroBellow;
    @Bind(R.id.tv_personal_intro)
    TextView mTvPersonalIntro;
    @Bind(R.id.rl_sign)
    RelativeLayout mRlSign;
    /**
     * These three fields come only from the intent extras and are forwarded as they are by onClik.
     */
    AppUserBean mBean;
    String residentsAppUserId;
    String signedId;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuanyue_doctor_intro;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The screen must be started with an extras bundle, because getExtras() is dereferenced
        // directly on each of these lines.
        mBean = (AppUserBean) getIntent().getExtras().getSerializable("bean");
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        signedId = getIntent().getExtras().getString("signedId");

        if (mBean != null) {
            // With no image URL the default head drawable is set as the background instead of
            // loading an image.
            if (mBean.icoImage != null) {
                Uri uri = Uri.parse(mBean.icoImage);
                mSdvHeander.setImageURI(uri);
            } else {
                mSdvHeander.setBackgroundResource(R.drawable.ys_img_head_portrait);
            }
            if (mBean.userName != null) {
                mTvName.setText(mBean.userName);
            }
            // Each doctor-derived field is set only when doctor is present; otherwise the text
            // from the layout stays.
            if (mBean.doctor != null) {
                mTvOffice.setText(mBean.doctor.department);
            }
            if (mBean.doctor != null) {
                mTvJob.setText(mBean.doctor.position);
            }
            if (mBean.community != null) {
                mTvHospital.setText(mBean.community.name);
            }
            if (mBean.doctor != null) {
                // The label is the fixed prefix followed by the count, so a signedCount of 12
                // shows as "已签约12", in green on a green-stroked round background.
                mTvSign.setText("已签约" + mBean.doctor.signedCount);
                mTvSign.setTextColor(Color.parseColor("#0f971f"));
                mTvSign.setBackgroundResource(R.drawable.bg_round_green009a43_stroke);
            }
            // 个人介绍
            if (mBean.description != null)
                mTvPersonalIntro.setText(mBean.description);
        }
    }

    /**
     * onClik is reached through the rl_sign click binding; the switch only acts on that id.
     */
    @OnClick(R.id.rl_sign)
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.rl_sign:
                // 转约
                Bundle bundle = new Bundle();
                bundle.putString("residentsAppUserId", residentsAppUserId);
                bundle.putString("signedId", signedId);
                // The doctor bean is passed on because ZhuanYueActivity reads its appUserId as the
                // target doctor.
                bundle.putSerializable("bean", mBean);
                UIUtils.openActivity(mContext, ZhuanYueActivity.class, bundle);
                break;
        }
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * A FinishZhuanYueEvent closes this screen.
     */
    @Subscribe
    public void finishZhuanYuan(FinishZhuanYueEvent event) {
        finish();
    }
}

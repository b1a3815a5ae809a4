/*
 * Shows the details of one community, passed in as a serialized CommunityBean under the key
 * "bean". The details are its name, introduction, phone, hospital, department and list of service
 * stations. initView fills the views once from that bean, and no network request is made here. It
 * also sets the location icon to open JiGouMapActivity with the community's coordinates and
 * address. The bean field links initView to that click listener, which reads it later.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.CommunityIntroAdatpter;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.ServiceStationBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.JiGouMapActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.CommenItme;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

import java.util.ArrayList;
import java.util.List;

public class CommunityIntrActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_intro_name)
    TextView mTvIntroName;
    @Bind(R.id.img_location)
    ImageView mImgLocation;
    @Bind(R.id.tv_intro_detail)
    TextView mTvIntroDetail;
    @Bind(R.id.ci_phone)
    CommenItme mCiPhone;
    @Bind(R.id.ci_hospital)
    CommenItme mCiHospital;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.lv_community_intro)
    XinListView mLvCommunityIntro;

    /**
     * Backs the station list. It is filled only when the bean has stations; otherwise no adapter
     * is set and the list view stays empty.
     */
    List<ServiceStationBean> list = new ArrayList<>();
    CommunityIntroAdatpter adapter;
    CommunityBean bean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuanyue_community_intro;
    }

    @Override
    protected void initView() {
        bean = (CommunityBean) getIntent().getExtras().getSerializable("bean");
        if (bean != null) {
            // Appending "" turns a null field into the literal text "null" instead of passing null
            // to setText. Department is passed unchanged.
            mTvIntroName.setText(bean.name + "");
            mTvIntroDetail.setText(bean.introduce + "");
            mCiPhone.setRightText(bean.telephone + "");
            mCiHospital.setRightText(bean.hospital + "");
            mTvOffice.setText(bean.department);
            if (bean.stations != null && bean.stations.size() > 0) {
                list.addAll(bean.stations);
                adapter = new CommunityIntroAdatpter(mContext, list, R.layout.sig_item_community_intro);
                mLvCommunityIntro.setAdapter(adapter);
            }
        }

        initTitleBar();
        mImgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when a bean exists and both coordinates are non-null. Each
                // coordinate is parsed with Double.valueOf, so it must be numeric text; for
                // example, "30.5" becomes 30.5.
                if (bean != null && bean.pointLatitude != null && bean.pointLongitude != null) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("pointLatitude", Double.valueOf(bean.pointLatitude));
                    bundle.putDouble("pointLongitude", Double.valueOf(bean.pointLongitude));
                    bundle.putString("address", bean.address);
                    UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
                }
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
    }

}

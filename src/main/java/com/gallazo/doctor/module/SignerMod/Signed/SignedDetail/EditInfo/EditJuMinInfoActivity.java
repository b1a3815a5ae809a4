/*
 * Shows a resident's name, phone and crowd categories from the AppUserBean in the "bean" extra. It
 * opens the phone and crowd editors with that bean. Edits come back as bus events:
 * UpdataJuMinPhoneEvent replaces mobilePhone and UpdataPeoplesEvent replaces signed.peoples. Each
 * handler redraws through showUi, so a later trip to an editor carries the changed values.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.eventbus.UpdataJuMinPhoneEvent;
import com.gallazo.doctor.eventbus.UpdataPeoplesEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 维护居民信息：显示居民的手机号和人群分类，分别进入修改手机号、修改人群的页面。
 */
public class EditJuMinInfoActivity extends BaseActivity {

    TitleBar mTitleBar;
    TextView mTvName;       //姓名
    TextView mTvPhone;      //手机号
    TextView mTvRenQun;     //人群分类

    AppUserBean mBean;      //居民信息，修改后随之更新，再次进入修改页时带上最新的值

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_editjumin_info;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void initView() {
        // The "bean" extra must be present, since showUi and both event handlers use mBean
        // directly.
        mBean = (AppUserBean) getIntent().getExtras().getSerializable("bean");
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvName = (TextView) findViewById(R.id.tv_editjumin_info_name);
        mTvPhone = (TextView) findViewById(R.id.tv_editjumin_info_phone);
        mTvRenQun = (TextView) findViewById(R.id.tv_editjumin_info_renqun);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_editjumin_info_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bean crosses to the editor inside an Intent, so the editor works on its own
                // copy. Its changes reach this screen only through the bus events below.
                bundle.putSerializable("bean", mBean);
                UIUtils.openActivity(mContext, EditJuMinPhoneActivity.class, bundle);
            }
        });
        findViewById(R.id.ll_editjumin_info_renqun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crowd screen saves against signed.signedId.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mBean);
                UIUtils.openActivity(mContext, EditJuMinRenQunActivity.class, bundle);
            }
        });
        showUi();
    }

    private void showUi() {
        mTvName.setText(mBean.userName);
        mTvPhone.setText(mBean.mobilePhone);
        // Example: peoples named A and B build "A、B、", and the substring removes the trailing
        // separator to give "A、B". The size check matters because an empty buffer would call
        // substring(0, -1) and throw.
        if (mBean.signed != null && mBean.signed.peoples != null && mBean.signed.peoples.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (DictionaryBean bean : mBean.signed.peoples) {
                sb.append(bean.name + "、");
            }
            mTvRenQun.setText(sb.toString().substring(0, sb.toString().length() - 1));
        } else {
            mTvRenQun.setText("");
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void updatePhone(UpdataJuMinPhoneEvent event) {
        // Only this screen's bean and view change here.
        mBean.mobilePhone = event.phoneNumber;
        showUi();
    }

    @Subscribe
    public void updatePeoples(UpdataPeoplesEvent event) {
        // Without a signed record the new list is dropped, and showUi then shows empty crowd text.
        if (mBean.signed != null) {
            // The list is copied, so later changes to the event's list do not reach the bean.
            mBean.signed.peoples = new ArrayList<>(event.peoples);
        }
        showUi();
    }
}

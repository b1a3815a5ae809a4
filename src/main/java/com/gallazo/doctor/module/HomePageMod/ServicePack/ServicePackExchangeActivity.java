/*
 * Lets the doctor start a QR scan to exchange a service pack and closes this screen once the scan
 * finishes. The scan button opens QrCordScanActivity. When a QrCordScanFinishEvent arrives,
 * scanFinish finishes this activity, so going back does not return to it.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.QrCordScanFinishEvent;
import com.gallazo.doctor.module.Common.activity.QrCordScanActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

/**
 * 兑换服务包：扫描居民的订单二维码，扫码成功后打开订单详情并关闭本页
 */
public class ServicePackExchangeActivity extends BaseActivity {

    private TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_exchange;
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts this screen in to event bus registration, which the Otto @Subscribe
        // method scanFinish depends on.
        return true;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_servicepack_exchange_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, QrCordScanActivity.class);
            }
        });
    }

    /**
     * 扫码成功，订单详情已打开
     */
    @Subscribe
    public void scanFinish(QrCordScanFinishEvent event) {
        finish();
    }
}

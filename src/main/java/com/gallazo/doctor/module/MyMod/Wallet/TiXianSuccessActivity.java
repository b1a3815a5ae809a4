/*
 * Shows the outcome of a withdrawal from the "money", "fangshi" and "date" extras and closes when
 * the confirm text is tapped.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

/**
 * 提现成功
 */

public class TiXianSuccessActivity extends BaseActivity  {
    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;
    @Bind(R.id.tv_wallet_seccess_money)
    TextView mTvMoney;
    @Bind(R.id.tv_wallet_seccess_fangshi)
    TextView mTvFangShi;
    @Bind(R.id.tv_wallet_seccess_date)
    TextView mTvDate;
    @Bind(R.id.tv_wallet_seccess_sure)
    TextView mTvSure;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_wallet_seccess;
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        // money arrives as a string and is displayed after a ￥ sign; the raw date string goes
        // through XDateUtil.timeToString with the display pattern.
        mTvMoney.setText("￥"+bundle.getString("money"));
        mTvFangShi.setText(bundle.getString("fangshi"));
        String date = bundle.getString("date");
        mTvDate.setText(XDateUtil.timeToString(date,"yyyy-MM-dd HH:mm:ss"));
    }

    private void initTitle() {
        // Only the confirm text is wired here, and it finishes this screen; the bound title bar
        // gets no listener.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the user's wallet balance and opens the transaction list or the withdrawal screen.
 * initData loads the balance by GET for the stored appUserId, shows it, and keeps it in money. The
 * withdraw button passes that value on in a bundle. A TiXianSuccessEvent from the bus reruns
 * initData, so the balance refreshes after a withdrawal.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_WalletBean;
import com.gallazo.doctor.eventbus.TiXianSuccessEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

public class WalletActivity extends BaseActivity {


    @Bind(R.id.tv_wallet_money)
    TextView mTvMoney;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Last balance loaded from the server; it stays 0.0 until the first load succeeds, so
     * withdrawing before then passes 0.0.
     */
    double money;
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_wallet;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    private void initTitleBar() {

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_wallet_mingxi,R.id.tv_wallet_tixian})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet_tixian:
                Bundle bundle = new Bundle();
                // Passes the balance last loaded as the amount for the withdrawal screen.
                bundle.putDouble("money", money);
                UIUtils.openActivity(mContext, TiXianActivity.class, bundle);
                break;
            case R.id.tv_wallet_mingxi:
                UIUtils.openActivity(mContext,WalletDetailListActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        String url = "https://api.doctor-service.example/wallet/" +   PreferencesUtils.getString(mContext, "appUserId") + "/get";
        netManger.requestGet(WalletActivity.class, url, null,R_WalletBean.class, new XinGsonHttpCallBack<R_WalletBean>() {
            @Override
            public void onSuccess(R_WalletBean walletBean, String response) {
                // A null body or detail leaves the previous text and money unchanged.
                if (walletBean!=null&&walletBean.detail!=null){
                    mTvMoney.setText("￥"+walletBean.detail.price);
                    money = walletBean.detail.price;
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast("数据获取失败");
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void tixianSuccess(TiXianSuccessEvent event) {
        initData();
    }
}

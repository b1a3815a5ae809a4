/*
 * Lets the user withdraw an amount to an Alipay account. initView reads the amount passed in the
 * "money" extra and shows it. A tap on the withdraw button checks that the account and the name
 * are filled in, then posts them with the amount to the withdrawal endpoint. On success it opens
 * TiXianSuccessActivity with the amount and date the server returned, posts TiXianSuccessEvent on
 * the bus so subscribers such as WalletActivity reload, and closes. On failure it logs the message
 * and shows a dialog, and the screen stays open.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_TransactionRecordDetalBean;
import com.gallazo.doctor.eventbus.TiXianSuccessEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class TiXianZhiFuBaoActivity extends BaseActivity {


    @Bind(R.id.et_tixian_zfb_zhanghao)
    EditText mEtZhangHao;
    @Bind(R.id.et_tixian_zfb_name)
    EditText mEtName;
    @Bind(R.id.tv_tixian_zfb_money)
    TextView mTvMoney;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Amount to withdraw, set once in initView from the caller's extras and sent unchanged as
     * price.
     */
    double money;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_wallet_tixian_zfb;
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the starting intent has no extras, so callers must pass a
        // bundle; a bundle without the "money" key yields 0.0.
        money = bundle.getDouble("money");
        // Concatenating the double gives its Java string form, so 12.5 shows as ￥12.5 and 100
        // shows as ￥100.0.
        mTvMoney.setText("￥" + money);
    }

    private void initTitle() {

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_tixian_tixian)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tixian_tixian:
                // submintData runs only when both fields pass; otherwise isOk has already shown a
                // toast.
                if (isOk()){
                    submintData();
                }
                break;
        }
    }

    /**
     * Checks the trimmed account first and then the name, toasting only the first one that is
     * empty; returns true only when both are non-empty.
     */
    private boolean isOk() {
        boolean isOk = false;
        String zhanghao = mEtZhangHao.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(zhanghao)){
            UIUtils.showShortToast("请输入支付宝账号");
        }else if (TextUtils.isEmpty(name)){
            UIUtils.showShortToast("请输入姓名");
        }else {
            isOk=true;
        }
        return isOk;
    }

    private void submintData() {
        String url = "https://api.doctor-service.example/wallet/withdrawals";
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("price", money);                     //提现金额
        params.put("type", "1");                    //提现方式（1:支付宝）
        params.put("account", mEtZhangHao.getText().toString().trim());         //支付号码
        params.put("name", mEtName.getText().toString().trim());              //支付人姓名
        // The callback runs later, and only one of success or failed runs for this request; the
        // same trimmed field values checked in isOk are the ones sent.
        netManger.requestPost(TiXianZhiFuBaoActivity.class, url, params, R_TransactionRecordDetalBean.class, new XinJsonBodyHttpCallBack<R_TransactionRecordDetalBean>() {
            @Override
            public void success(R_TransactionRecordDetalBean bean, String response) {
                UIUtils.showShortToast("提现成功");
                Bundle bundle = new Bundle();
                // Appending "" turns the numeric price from the response into text for the success
                // screen.
                bundle.putString("money", bean.detail.transactionRecordPrice+"");
                bundle.putString("date", bean.detail.transactionRecordDate);
                bundle.putString("fangshi", "支付宝");
                UIUtils.openActivity(mContext, TiXianSuccessActivity.class, bundle);
                // The event is posted before finish so that subscribers such as WalletActivity
                // reload the balance this withdrawal changed.
                BusProvider.getBus().post(new TiXianSuccessEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                Log.e("errormsg",""+errormsg);
                showDialog();
            }
        });

    }

    /**
     * Shows a notice with one button saying the withdrawal failed and asking the user to recheck
     * the Alipay account and real-name details; the button only dismisses it.
     */
    private void showDialog() {
        final AllDialog dialog = new AllDialog(mContext,"温馨提示");
        dialog.setContentStr("提现失败，请重新核对支付宝账号和实名认证信息！").setRightStr("我知道了");
        dialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).shows();
    }
}

/*
 * Lets the user withdraw either a typed amount or the whole balance passed in the "money" extra,
 * after choosing one of two payout methods. OnClick routes every bound click: the two method rows
 * call selectPay to set witch, and the two action buttons run isTiXian and then branch on witch.
 * Option 0 hands the amount to TiXianZhiFuBaoActivity, and any other chosen option goes through
 * WeChat login in shouQuanWeiXin, then submintData sends the openid together with the amount. On
 * success submintData opens TiXianSuccessActivity and posts TiXianSuccessEvent, which
 * tixianSuccess receives to close this screen.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_TransactionRecordDetalBean;
import com.gallazo.doctor.eventbus.TiXianSuccessEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.callback.WechatLoginCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 提现
 */

public class TiXianActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.iv_tixian_zhifubao)
    ImageView mIvZhiFuBao;
    @Bind(R.id.iv_tixian_weixin)
    ImageView mIvWeiXin;
    @Bind(R.id.tv_tixian_yue)
    TextView mTvYuE;
    @Bind(R.id.et_tixian_input)
    EditText mEtInput;

    /**
     * witch holds the chosen payout method: -1 until selectPay runs, then 0 or 1. isTiXian refuses
     * to continue while it is still -1.
     */
    int witch = -1;
    /**
     * allMoney is the balance read in initView. It caps typed amounts and is the amount used by
     * the withdraw-all button.
     */
    double allMoney = 0;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_wallet_tixian;
    }

    @Override
    protected void initView() {
        initTitle();
        // A missing "money" key yields 0.0, and with that balance the withdraw-all path always
        // fails the 0.1 minimum.
        allMoney = getIntent().getExtras().getDouble("money");
        mTvYuE.setText("账户余额："+allMoney+"，");
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_tixian_weixin, R.id.rl_tixian_zhifubao,R.id.tv_tixian_all,R.id.tv_tixian_tixian})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_tixian_zhifubao://支付宝
                selectPay(0);
                break;
            case R.id.rl_tixian_weixin://微信
                selectPay(1);
                break;
            case R.id.tv_tixian_tixian:
                // isTiXian(true) has already checked that the typed text parses, so Double.valueOf
                // below cannot throw once it passes.
                if (isTiXian(true)){
                    if (witch==0){
                        Bundle bundle = new Bundle();
                        bundle.putDouble("money",Double.valueOf(mEtInput.getText().toString().trim()));
                        UIUtils.openActivity(mContext,TiXianZhiFuBaoActivity.class,bundle);
                    }else {
                        // Any selection other than 0 takes the WeChat path.
                        shouQuanWeiXin(Double.valueOf(mEtInput.getText().toString().trim()));
                    }
                }
                break;
            case R.id.tv_tixian_all:
                // isTiXian(false) skips the text checks and only requires a chosen method and a
                // balance of at least 0.1.
                if (isTiXian(false)){
                    if (witch==0){
                        Bundle bundle = new Bundle();
                        bundle.putDouble("money",allMoney);
                        UIUtils.openActivity(mContext,TiXianZhiFuBaoActivity.class,bundle);
                    }else {
                        shouQuanWeiXin(allMoney);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void shouQuanWeiXin(final double money) {
        ShareSdkUtil.weChatLogin(this, new WechatLoginCallBack() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> result) {
                // The withdrawal goes ahead only when the login result holds both unionid and
                // openid. Otherwise, and on error or cancel, nothing happens and no message is
                // shown.
                if (result.containsKey("unionid") && result.containsKey("openid")) {
                    final String openid = (String) result.get("openid");
                    // The openid becomes the account that submintData sends with the withdrawal.
                    submintData(money,openid);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    private void submintData(double money, String openId) {
        String url = "http://api.doctor-app.example/wallet/withdrawals";
        Map<String,Object> params = new HashMap<>();
        params.put("appUserId",PreferencesUtils.getString(mContext,"appUserId"));
        // price is sent as a double, and type "2" accompanies the openid account used on the
        // WeChat path.
        params.put("price",money);
        params.put("type","2");
        params.put("account",openId);

        netManger.requestPost(TiXianZhiFuBaoActivity.class, url, params, R_TransactionRecordDetalBean.class, new XinJsonBodyHttpCallBack<R_TransactionRecordDetalBean>() {
            @Override
            public void success(R_TransactionRecordDetalBean bean, String response) {
                UIUtils.showShortToast("提现成功");
                Bundle bundle = new Bundle();
                // The success screen receives money and date as strings, and money is the
                // transaction price recorded in the response rather than the amount requested
                // here.
                bundle.putString("money",""+bean.detail.transactionRecordPrice);
                bundle.putString("date",bean.detail.transactionRecordDate);
                bundle.putString("fangshi","微信");
                UIUtils.openActivity(mContext,TiXianSuccessActivity.class,bundle);
                // Posting TiXianSuccessEvent makes tixianSuccess finish this activity, so closing
                // the success screen does not return to this form.
                BusProvider.getBus().post(new TiXianSuccessEvent());
            }

            @Override
            public void failed(int errno, String errormsg) {
                // A failed request is only logged, and the user sees no toast.
                Log.e("errormsg",""+errormsg);
            }
        });
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * false. The parse check comes before any Double.valueOf, so the later comparisons never see
     * text that does not parse. Example with allMoney 10: "abc" is rejected as not a number, "12"
     * exceeds the balance, "0.05" is below the 0.1 minimum, and "5" passes. With input false only
     * the method and allMoney are checked, so a balance of 0.05 is refused.
     */
    private boolean isTiXian(boolean input) {
        boolean isok = false;
        if (witch==-1){
            UIUtils.showShortToast("请选择提现方式");
        }else if (input && (TextUtils.isEmpty(mEtInput.getText().toString().trim()) || !isNumber(mEtInput.getText().toString().trim()))){
            UIUtils.showShortToast("请输入金额");
        }else if (input && Double.valueOf(mEtInput.getText().toString().trim())>allMoney) {
            UIUtils.showShortToast("提现金额不能大于账户余额");
        }else if (input && Double.valueOf(mEtInput.getText().toString().trim())<0.1){
           UIUtils.showShortToast("提现金额最低为0.1元");
        }else if (!input && allMoney<0.1){
            UIUtils.showShortToast("提现金额最低为0.1元");
        }else {
            isok = true;
        }
        return isok;
    }

    /**
     * Any text that Double.valueOf accepts counts as a number.
     */
    private boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Marks the chosen method's icon with yetx_icon and clears the other one; any value other than
     * 0 is treated like 1.
     */
    private void selectPay(int witchInt) {
        witch = witchInt;
        if (witchInt==0){
            mIvZhiFuBao.setBackgroundResource(R.drawable.yetx_icon);
            mIvWeiXin.setBackgroundResource(R.drawable.bg_null);
        }else {
            mIvWeiXin.setBackgroundResource(R.drawable.yetx_icon);
            mIvZhiFuBao.setBackgroundResource(R.drawable.bg_null);
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Closes this form once submintData reports a successful withdrawal by posting the event.
     */
    @Subscribe
    public void tixianSuccess(TiXianSuccessEvent event){
        finish();
    }
}

/*
 * Collects the resident's ID card number and a reason, checks them, and posts the transfer of the
 * signed record to the doctor chosen earlier. initView reads the two ids and the doctor bean from
 * the extras and wires the back and next buttons. The next button runs isOk and calls submitData
 * only when it returns true. On success the doctor bean is passed to ZhuanYueSuccessActivity; on
 * failure the error codes 531 and 532 get their own messages. The screen finishes on
 * FinishZhuanYueEvent.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.IdNumberUtils;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

// 转约界面
public class ZhuanYueActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_detail_zhuanyue_number)
    EditText mEtNumber;
    @Bind(R.id.et_detail_zhuanyue_yuanyin)
    EditText mEtYuanYin;
    @Bind(R.id.tv_detail_zhuanyue_next)
    TextView mTvNext;
    /**
     * mBean must not be null, since submitData reads mBean.appUserId as the target doctor.
     */
    AppUserBean mBean;
    String residentsAppUserId;
    String signedId;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuangyue;
    }

    @Override
    protected void initView() {
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        signedId = getIntent().getExtras().getString("signedId");
        mBean = (AppUserBean) getIntent().getExtras().getSerializable("bean");

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOk()) {
                    submitData();
                }
            }
        });
    }

    private void submitData() {
        mLoadingDialog.show();
        String url = "https://api.clinic-service.example/signed/replacement";
        Map<String, Object> params = new HashMap<>();
        params.put("signedId", signedId);
        params.put("doctorAppUserId", mBean.appUserId);
        params.put("residentsAppUserId", residentsAppUserId);
        // Both typed values are trimmed before sending, the same way isOk checks them.
        params.put("idNumber", mEtNumber.getText().toString().trim());
        params.put("doctorTerminationReason", mEtYuanYin.getText().toString().trim());
        netManger.requestPost(ZhuanYueActivity.class, url, params, R_BaseBean.class,
                new XinJsonBodyHttpCallBack<R_BaseBean>() {
                    @Override
                    public void success(R_BaseBean r_baseBean, String response) {
                        mLoadingDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean",mBean);
                        // This screen stays open after success; it closes when a
                        // FinishZhuanYueEvent is posted.
                        UIUtils.openActivity(mContext, ZhuanYueSuccessActivity.class,bundle);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                        // 531 means the ID number does not match the resident, 532 means the
                        // record's state does not allow a transfer, and any other code gets a
                        // generic retry message; errormsg is not shown.
                        if (errno == 531) {
                            UIUtils.showShortToast("与居民本人身份证号不匹配");
                        } else if (errno == 532) {
                            UIUtils.showShortToast("当前状态不能转约");
                        } else {
                            UIUtils.showShortToast("转约失败，请重试");
                        }
                    }
                });
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty ID,
     * empty reason, a reason over 100 characters, then ID card validation. Only a valid ID makes
     * the result true. A ParseException leaves it false with no toast.
     */
    private boolean isOk() {
        boolean valid = false;
        if (TextUtils.isEmpty(mEtNumber.getText().toString().trim())) {
            UIUtils.showShortToast("请输入居民身份证号");
        } else if (TextUtils.isEmpty(mEtYuanYin.getText().toString().trim())) {
            UIUtils.showShortToast("请输入转约原因");
        } else if (!(mEtYuanYin.getText().toString().trim().length() <= 100)) {
            UIUtils.showShortToast("转约原因最大长度为100");
        } else {
            // 检查输入的身份证号是否符合条件
            try {
                valid = IdNumberUtils.IDCardValidate(mEtNumber.getText().toString().trim());
                if (!valid) {
                    UIUtils.showShortToast("请输入正确的身份证号码");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return valid;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void finishZhuanYuan(FinishZhuanYueEvent event) {
        finish();
    }
}

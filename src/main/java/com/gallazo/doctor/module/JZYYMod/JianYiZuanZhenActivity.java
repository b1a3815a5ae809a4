/*
 * Collects a referral suggestion for one reservation and submits it. initView reads the
 * ReservationBean and the witch marker from the extras and wires up the title bar. The right
 * button submits only when the trimmed text is non-empty. On success, submit posts
 * JianYiZuanZhenEvent with the bean and, when witch is "detail", a close event for the detail
 * screen, then finishes.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.CloseJZYYDetailActivityEvent;
import com.gallazo.doctor.eventbus.JianYiZuanZhenEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 建议转诊
 */
public class JianYiZuanZhenActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_jzyy_jianyizhuanzhen)
    EditText mJianYi;
    /**
     * Reservation serialized by the caller. Its reservationId and doctorAppUserId are sent along
     * with the reason.
     */
    ReservationBean bean;//外围会传过来bean
    /**
     * Marker from the caller. Only the value "detail" triggers the close event.
     */
    String witch;

    @Override
    protected int getActivityLayout() {
        return R.layout.jzyy_activity_jianyizhuanzhen;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        bean = (ReservationBean) bundle.getSerializable("bean");
        witch = bundle.getString("witch");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty. For example, three spaces trim to length
                // 0, which shows the prompt instead of submitting.
                if (mJianYi.getText().toString().trim().length() > 0) {
                    submit();
                } else {
                    UIUtils.showLongToast("请输入转诊建议！");
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void submit() {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("reservationId", bean.reservationId);
        params.put("operatorId", bean.doctorAppUserId);
        // The reason is trimmed again when sent, matching the check done before submit.
        params.put("reason", mJianYi.getText().toString().trim());
        DoctorApplication.netManger.requestPost(JianYiZuanZhenActivity.class, "https://api.clinic.example/reservation/referral", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast("建议转诊成功");
                JianYiZuanZhenEvent event = new JianYiZuanZhenEvent();
                event.bean = bean;
                BusProvider.getBus().post(event);
                if ("detail".equals(witch)) {
                    // Posted before finish so the detail screen that opened this one closes as
                    // well.
                    BusProvider.getBus().post(new CloseJZYYDetailActivityEvent());
                }
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure only the dialog is dismissed, and the typed text stays in place for
                // another try.
                mLoadingDialog.dismiss();
            }
        });
    }

}

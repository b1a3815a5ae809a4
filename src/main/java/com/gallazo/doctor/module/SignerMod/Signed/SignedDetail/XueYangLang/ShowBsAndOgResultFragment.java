/*
 * Fills one result card, for either a blood-sugar or a blood-oxygen reading, from its arguments.
 * The "isFrom" argument picks which serialized bean is read: "empty" or "after" read "bloodsuger",
 * and "bloodOxygen" reads "bloodOxygen". The card shows the measure time, value, data source, a
 * normal or abnormal badge, and a reference-range line.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.BloodOxygenBean;
import com.gallazo.doctor.bean.BloodSugerAllBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.utils.XDateUtil;

public class ShowBsAndOgResultFragment extends BaseFragment {
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_input_type)
    TextView mTvInputType;
    @Bind(R.id.tv_result)
    TextView mTvResurt;
    @Bind(R.id.tv_value)
    TextView mTvValue;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    BloodSugerAllBean bloodSugerBean;
    BloodOxygenBean bloodOxygenBean;
    String from;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_result_bs_and_og;
    }

    @Override
    protected void initView() {
        from = getArguments().getString("isFrom");
        // Constants go first in equals, so a missing "isFrom" gives false instead of an exception.
        // Neither bean is then set, and the views keep their layout text.
        if ("empty".equals(from) || "after".equals(from)) {
            bloodSugerBean = (BloodSugerAllBean) getArguments().getSerializable("bloodsuger");

        } else if ("bloodOxygen".equals(from)) {
            bloodOxygenBean = (BloodOxygenBean) getArguments().getSerializable("bloodOxygen");

        }
        if (bloodSugerBean != null) {
            // A null measure time leaves the time view unchanged; otherwise it is formatted as
            // year-month-day hours:minutes:seconds.
            if (bloodSugerBean.measureTime != null) {
                mTvTime.setText(XDateUtil.timeToString(bloodSugerBean.measureTime, "yyyy-MM-dd HH:mm:ss"));
            }
            mTvValue.setText(bloodSugerBean.bloodSugar + "");
            mTvInputType.setText(bloodSugerBean.dataSourceName);
            // Only status "1" counts as normal, with a green badge. Any other value, including
            // null, shows abnormal with a red badge.
            if ("1".equals(bloodSugerBean.status)) {
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
            StringBuffer stringBuffer = new StringBuffer();
            // Type "1" gives the normal reference range prefix, and any other type the
            // doctor-guided range prefix. With from "empty", type "1", min 3.9 and max 6.1, the
            // text is the normal-range prefix followed by fasting 3.9-6.1. "after" uses the
            // post-meal min and max instead.
            stringBuffer.append("1".equals(bloodSugerBean.type) ? "正常参考范围：" : "医生指导范围：");
            if ("empty".equals(from)) {
                stringBuffer.append("空腹" + bloodSugerBean.fastingBloodSugarMin + "-" + bloodSugerBean.fastingBloodSugarMax);

            } else {
                stringBuffer.append("餐后" + bloodSugerBean.postprandialBloodSugarMin + "-" + bloodSugerBean.postprandialBloodSugarMax);

            }
            mTvResurt.setText(stringBuffer.toString());


        }
        if (bloodOxygenBean != null) {
            if (bloodOxygenBean.measureTime != null) {
                mTvTime.setText(XDateUtil.timeToString(bloodOxygenBean.measureTime, "yyyy-MM-dd HH:mm:ss"));
            }
            mTvValue.setText(bloodOxygenBean.bloodOxygen + "");
            mTvInputType.setText(bloodOxygenBean.dataSourceName);
            if ("1".equals(bloodOxygenBean.status)) {
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("1".equals(bloodOxygenBean.type) ? "正常参考范围：" : "医生指导范围：");
            // Oxygen has only a lower bound: a minimum of 95 reads as 95 "and above" after the
            // prefix.
            stringBuffer.append(bloodOxygenBean.bloodOxygenMin+"以上");
            mTvResurt.setText(stringBuffer.toString());


        }
    }
}

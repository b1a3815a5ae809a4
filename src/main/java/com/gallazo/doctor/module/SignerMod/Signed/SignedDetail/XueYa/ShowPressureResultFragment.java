/*
 * Fills one detail page for a single reading, taken from the "pressure" argument that the chart
 * fragment sets. Time, advice and input type are written only when their source fields are
 * present. The advice text depends on the reading's type, and the status badge on its status. If
 * the argument is missing, every view keeps its layout content.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.BloodPressureBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.utils.XDateUtil;

public class ShowPressureResultFragment extends BaseFragment {

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_input_type)
    TextView mTvInputType;
    @Bind(R.id.tv_advice)
    TextView mTvAdvice;
    @Bind(R.id.tv_pressure)
    TextView mTvPressure;
    @Bind(R.id.img_heart_rate)
    ImageView mImgHeartRate;
    @Bind(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @Bind(R.id.tv_status)
    TextView mTvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_result;
    }

    @Override
    protected void initView() {
        super.initView();
        BloodPressureBean bean = (BloodPressureBean) getArguments().getSerializable("pressure");
        if (bean!=null){
            // Formatted as year-month-day with hours:minutes:seconds. With no measureTime, the
            // time view keeps its layout text.
            if (bean.measureTime!=null){
                mTvTime.setText(XDateUtil.timeToString(bean.measureTime,"yyyy-MM-dd HH:mm:ss"));
            }
            // Type "1" gives the normal reference range and "2" the doctor's guidance range, each
            // listing min-max for systolic, diastolic and heart rate. Any other type leaves the
            // advice view as laid out.
            if (bean.type!=null&& !TextUtils.isEmpty(bean.type)){
                if (bean.type.equals("1")){
                    mTvAdvice.setText("正常参考范围:收缩压"+bean.systolicBloodPressureMin+"-"+bean.systolicBloodPressureMax+",舒张压"+bean.diastolicBloodPressureMin+"-"+bean.diastolicBloodPressureMax+",心率"+bean.heartRateMin+"-"+bean.heartRateMax);
                }else if (bean.type.equals("2")){
                    mTvAdvice.setText("医生指导范围:收缩压"+bean.systolicBloodPressureMin+"-"+bean.systolicBloodPressureMax+",舒张压"+bean.diastolicBloodPressureMin+"-"+bean.diastolicBloodPressureMax+",心率"+bean.heartRateMin+"-"+bean.heartRateMax);
                }
            }
            if (bean.dataSourceName!=null&& !TextUtils.isEmpty(bean.dataSourceName)){
                mTvInputType.setText(bean.dataSourceName);
            }
            // Shown as systolic over diastolic: for example, 120 and 80 give "120/80".
            mTvPressure.setText(bean.systolicBloodPressure+"/"+bean.diastolicBloodPressure);
            mTvHeartRate.setText(bean.heartRate+"");
            // Calling equals on the literal keeps a null status from throwing. A null status, or
            // any value other than "1", shows the abnormal label with the other background.
            if ("1".equals(bean.status)){
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
            }else {
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
        }



    }
}

/*
 * Fills a blood-pressure reading row with the systolic/diastolic pair, heart rate, a 正常/异常 badge,
 * the reference range, the data source name and the measure hour. A status of "1" marks the whole
 * reading as normal. Otherwise the number and the heart rate are each colored red or dark gray by
 * comparing them with the bean's own min/max bounds. The range line prints those same bounds under
 * a heading chosen by type.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.BloodPressureBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 血压数据列表适配器
 */

public class PressureDataListAdpter extends XinBaseAdapter<BloodPressureBean> {
    public PressureDataListAdpter(Context context, List<BloodPressureBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BloodPressureBean item) {

        TextView mTvNumber = (TextView) holder.getView(R.id.tv_item_pressure_number);
        TextView mTvScope = (TextView) holder.getView(R.id.tv_item_pressure_scope);
        TextView mTvEquipName = (TextView) holder.getView(R.id.tv_item_pressure_equip_name);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_pressure_date);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_item_pressure_status);
        TextView mTvHeartRate = (TextView) holder.getView(R.id.tv_item_pressure_heart_rate);

        // Both values are printed without any check; 120 and 80 give "120/80".
        mTvNumber.setText(item.systolicBloodPressure + "/" + item.diastolicBloodPressure);
        if ("1".equals(item.status)) {
            // In the normal branch no range check runs, so both values are dark gray whatever the
            // bounds are.
            mTvNumber.setTextColor(Color.parseColor("#333333"));
            mTvHeartRate.setTextColor(Color.parseColor("#333333"));
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        } else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            // An abnormal reading is judged value by value, and the ranges are inclusive. With
            // systolic 90–140 and diastolic 60–90, a reading of 140/60 stays gray #333333, while
            // 141/60 turns red #fe3c30.
            if (item.systolicBloodPressure <= item.systolicBloodPressureMax && item.systolicBloodPressure >= item.systolicBloodPressureMin
                    && item.diastolicBloodPressure <= item.diastolicBloodPressureMax && item.diastolicBloodPressure >= item.diastolicBloodPressureMin) {
                mTvNumber.setTextColor(Color.parseColor("#333333"));
            } else {
                mTvNumber.setTextColor(Color.parseColor("#fe3c30"));
            }
            // Heart rate is checked on its own, so a row can show gray pressure with a red heart
            // rate. A rate of 101 against 60–100 is red, and 100 is gray.
            if (item.heartRate <= item.heartRateMax && item.heartRate >= item.heartRateMin) {
                mTvHeartRate.setTextColor(Color.parseColor("#333333"));
            } else {
                mTvHeartRate.setTextColor(Color.parseColor("#fe3c30"));
            }

        }
        mTvHeartRate.setText(" " + item.heartRate);

        // A type of "1" labels the bounds as a normal reference range, and any other type labels
        // them as a doctor-guided range. The numbers are formatted the same way in both, for
        // example 收缩压90-140，舒张压60-90，心率60-100次/分.
        if ("1".equals(item.type)) {
            mTvScope.setText("正常参考范围：收缩压" + item.systolicBloodPressureMin + "-" + item.systolicBloodPressureMax
                    + "，舒张压" + item.diastolicBloodPressureMin + "-" + item.diastolicBloodPressureMax +
                    "，心率" + item.heartRateMin + "-" + item.heartRateMax + "次/分");
        } else {
            mTvScope.setText("医生指导范围：收缩压" + item.systolicBloodPressureMin + "-" + item.systolicBloodPressureMax
                    + "，舒张压" + item.diastolicBloodPressureMin + "-" + item.diastolicBloodPressureMax +
                    "，心率" + item.heartRateMin + "-" + item.heartRateMax + "次/分");
        }
        if (item.dataSourceName != null) {
            mTvEquipName.setText(item.dataSourceName);
        }
        if (item.measureTime != null) {
            // Measure time is cut to the hour and followed by 时.
            mTvDate.setText(XDateUtil.timeToString(item.measureTime, "yyyy-MM-dd HH") + "时");
        }
    }
}

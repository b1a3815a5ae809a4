/*
 * Fills one blood-sugar reading row with the value, a normal or abnormal badge, a reference range,
 * the source name and the measurement hour. The range depends on isForm, set through setIsFrom:
 * "empty" shows the fasting bounds and anything else shows the after-meal bounds. setIsFrom must
 * therefore be called before rows are bound for the choice to apply.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.BloodSugerAllBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class BloodSugerDataListAdapter extends XinBaseAdapter<BloodSugerAllBean> {
    /**
     * Read on every convert call. It stays null until setIsFrom runs, and null selects the
     * after-meal range.
     */
    String isForm;

    public BloodSugerDataListAdapter(Context context, List<BloodSugerAllBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    public void setIsFrom(String isFrom) {
        this.isForm = isFrom;
    }

    @Override
    public void convert(ViewHolder holder, BloodSugerAllBean item) {
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_numner);
        TextView mTvScope = (TextView) holder.getView(R.id.tv_scope);
        TextView mTvEquipName = (TextView) holder.getView(R.id.tv_equip_name);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);

        mTvNumber.setText(item.bloodSugar + "");

        if ("1".equals(item.status)) {
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        } else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("1".equals(item.type) ? "正常参考范围：" : "医生指导范围：");
        // Only the exact string "empty" selects fasting. For example, fastingBloodSugarMin 3.9 and
        // fastingBloodSugarMax 6.1 give 空腹3.9-6.1, while null or any other value gives the 餐后
        // (after-meal) pair.
        if ("empty".equals(isForm)) {
            stringBuffer.append("空腹" + item.fastingBloodSugarMin + "-" + item.fastingBloodSugarMax);
        } else {
            stringBuffer.append("餐后" + item.postprandialBloodSugarMin + "-" + item.postprandialBloodSugarMax);
        }
        mTvScope.setText(stringBuffer.toString());

        mTvEquipName.setText(item.dataSourceName + "");


        mTvDate.setText(XDateUtil.timeToString(item.measureTime, "yyyy-MM-dd HH") + "时");
    }
}

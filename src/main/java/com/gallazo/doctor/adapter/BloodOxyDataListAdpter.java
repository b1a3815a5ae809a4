/*
 * Fills one blood-oxygen reading row with the percentage value, a normal or abnormal badge chosen
 * from the status code, and a range line chosen from the type code. It also shows the data source
 * name and the measurement hour.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.BloodOxygenBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class BloodOxyDataListAdpter extends XinBaseAdapter<BloodOxygenBean> {
    public BloodOxyDataListAdpter(Context context, List<BloodOxygenBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BloodOxygenBean item) {
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_numner);
        TextView mTvScope = (TextView) holder.getView(R.id.tv_scope);
        TextView mTvEquipName = (TextView) holder.getView(R.id.tv_equip_name);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
        mTvNumber.setText(item.bloodOxygen + "%");
        // "1".equals is null-safe. Status "1" shows 正常 (normal) on green, while null or any other
        // code shows 异常 (abnormal) on red.
        if ("1".equals(item.status)) {
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        } else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Type "1" labels the normal reference range and anything else labels the doctor-set
        // range. For example, type "1" with bloodOxygenMin 95 gives 正常参考范围：95%以上.
        stringBuffer.append("1".equals(item.type) ? "正常参考范围：" : "医生指导范围：");
        stringBuffer.append(item.bloodOxygenMin + "%以上");
        mTvScope.setText(stringBuffer.toString());
        // Concatenating with an empty string turns a null name into the text null instead of
        // throwing.
        mTvEquipName.setText(item.dataSourceName + "");
        mTvDate.setText(XDateUtil.timeToString(item.measureTime, "yyyy-MM-dd HH") + "时");
    }
}

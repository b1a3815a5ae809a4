/*
 * Fills a sleep-record row with the score, a breathing-status badge, sleep duration with
 * out-of-bed count, deep and light sleep totals, and the record date. Every view is written on
 * each binding, so nothing carries over from a reused row.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.SleepBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class SleepDataListAdpter extends XinBaseAdapter<SleepBean> {
    public SleepDataListAdpter(Context context, List<SleepBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, SleepBean item) {

        TextView mTvNumber = holder.getView(R.id.tv_numner);
        TextView mTvScope = holder.getView(R.id.tv_scope);
        TextView mTvEquipName = holder.getView(R.id.tv_equip_name);
        TextView mTvDate = holder.getView(R.id.tv_date);
        TextView mTvStatus = holder.getView(R.id.tv_status);

        mTvNumber.setText(item.score + "分");

        // An apneaTime of exactly 0 selects the normal badge. Any other value shows the count with
        // the other background; for example, 3 gives "呼吸暂停3次".
        if (item.apneaTime == 0) {
            mTvStatus.setText("呼吸正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        }else{
            mTvStatus.setText("呼吸暂停"+item.apneaTime+"次");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
        }
        // Durations and counts are concatenated as stored, with no formatting applied.
        mTvScope.setText("睡眠时长：" + item.sleepTime + "，离床次数：" + item.outBedNum + "次");
        mTvEquipName.setText("熟睡总时间："+item.deepSleepTime+"，浅睡总时间："+item.lowSleepTime);
        mTvDate.setText(XDateUtil.timeToString(item.ctime,"yyyy-MM-dd"));
    }
}

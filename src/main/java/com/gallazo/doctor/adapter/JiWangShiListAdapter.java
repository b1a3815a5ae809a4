/*
 * Lists past-history entries; each row shows the occurrence month and the free-text remarks.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.JiWangShiBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class JiWangShiListAdapter extends XinBaseAdapter<JiWangShiBean> {
    public JiWangShiListAdapter(Context context, List<JiWangShiBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, JiWangShiBean item) {
        TextView tvDate = (TextView) holder.getView(R.id.tv_item_jiwangshi_list_date);
        TextView tvMiaoShu = (TextView) holder.getView(R.id.tv_item_jiwangshi_list_miaoshu);

        if (item.occurrenceDate != null) {
            // Only the year and month are formatted, with 月 (month) appended, so entries from the
            // same month show the same date.
            tvDate.setText(XDateUtil.timeToString(item.occurrenceDate, "yyyy-MM")+"月");
        }
        // Null fields are skipped, which leaves the view's earlier text in place.
        if (item.remarks != null) {
            tvMiaoShu.setText(item.remarks);
        }
    }
}

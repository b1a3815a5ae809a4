/*
 * Renders one reason option as a label with a check icon; the icon follows the item's isClick
 * flag.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ReasonBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class JieYueAdapter extends XinBaseAdapter<ReasonBean> {
    public JieYueAdapter(Context context, List<ReasonBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, ReasonBean item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_lable);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_lable);
        if (item.reason != null) {
            // Styling (dark grey #333333, size 13 sp, no padding) is applied only when reason is
            // non-null. A null reason leaves both the text and its style untouched.
            tvTitle.setText(item.reason);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(13);
            tvTitle.setPadding(0, 0, 0, 0);
        }
        // isClick true selects the checked drawable; false gives the default one.
        if (item.isClick) {
            ivIcon.setBackgroundResource(R.drawable.szbq_pickers_select);

        } else {
            ivIcon.setBackgroundResource(R.drawable.szbq_pickerst_default);
        }

    }
}

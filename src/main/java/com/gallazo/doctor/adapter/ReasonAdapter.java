/*
 * Draws one selectable reason row: the reason text, plus an image that reflects the bean's isClick
 * flag.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ReasonBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 原因适配器
 */

public class ReasonAdapter extends XinBaseAdapter<ReasonBean> {
    public ReasonAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, ReasonBean item) {
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_content);
        ImageView mIcon = (ImageView) holder.getView(R.id.iv_item_lable);

        // A null reason clears the text to empty here, rather than leaving the view's current text
        // in place.
        if (item.reason != null) {
            mTvTitle.setText(item.reason);

        } else {
            mTvTitle.setText("");
        }
        // This uses the same selected and default drawables as the label-setting list.
        if (item.isClick) {
            mIcon.setBackgroundResource(R.drawable.szbq_pickers_select);
        } else {
            mIcon.setBackgroundResource(R.drawable.szbq_pickerst_default);
        }
    }
}

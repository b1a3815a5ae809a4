/*
 * Binds each LableBean to a row of the label-setting list. The label name goes into a text view
 * that is drawn as a rounded, outlined chip in the label's own color. A side image shows whether
 * the label is selected. convert runs once per row and passes the color to setBackColor, which
 * builds the chip background.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 设置标签适配器
 */

public class LableSetttingAdapter extends XinBaseAdapter<LableBean> {
    public LableSetttingAdapter(Context context, List<LableBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, LableBean item) {
        TextView mTvLable = (TextView) holder.getView(R.id.tv_lable);
        ImageView mIvLable = (ImageView) holder.getView(R.id.iv_lable);

        if (item.labelName != null) {
            mTvLable.setText(item.labelName);
        }

        // labelColor is stored without the leading hash, so "ff0000" becomes "#ff0000".
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (item.labelColor != null) {
            setBackColor(mTvLable, "#" + item.labelColor);
        }
        if (item.isSelect) {
            mIvLable.setBackgroundResource(R.drawable.szbq_pickers_select);
        } else {
            mIvLable.setBackgroundResource(R.drawable.szbq_pickerst_default);
        }
    }
    /**
     * Draws a 2 px stroke with 5 px corners over a white fill, then gives the text the same color
     * so that the border and the label match.
     */
    private void setBackColor(TextView view, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(2, Color.parseColor(color));
        shape.setCornerRadius(5);
        shape.setColor(Color.parseColor("#ffffff"));
        view.setBackgroundDrawable(shape);
        view.setTextColor(Color.parseColor(color));
    }
}

/*
 * Renders a tag whose text and outline share the tag's own colour. convert sets the name, then
 * setBackColor builds an outlined, rounded white background from labelColor.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class LableAdapter extends XinBaseAdapter<LableBean> {
    public LableAdapter(Context context, List<LableBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, LableBean item) {
        TextView mTvLable = (TextView) holder.getView(R.id.tv_lable);
        if (item.labelName != null) {
            mTvLable.setText(item.labelName);
        }
        if (item.labelColor != null) {
            setBackColor(mTvLable, item.labelColor);
        }

    }

    private void setBackColor(TextView view, String color) {
        // Every # is stripped and one is added back, so "#FF8800" and "FF8800" both become
        // "#FF8800". Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (color.contains("#")) {
            color = color.replace("#", "");
        }
        GradientDrawable shape = new GradientDrawable();
        // The stroke width of 2 and corner radius of 5 are raw pixels, not density-scaled.
        shape.setStroke(2, Color.parseColor("#" + color));
        shape.setCornerRadius(5);
        shape.setColor(Color.parseColor("#ffffff"));
        view.setBackgroundDrawable(shape);
        view.setTextColor(Color.parseColor("#" + color));
    }
}

/*
 * Renders one past-medical-history option with its name and an icon driven by isSelect.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 既往史
 */
public class JiWangShiAdapter extends XinBaseAdapter<DictionaryBean> {
    public JiWangShiAdapter(Context context, List<DictionaryBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, DictionaryBean item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_lable);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_lable);
        if (item.name != null) {
            // Colour, size and padding are applied only when a name exists. setTextSize(13) uses
            // scaled pixels, and zero padding removes any padding the layout gave the label.
            tvTitle.setText(item.name);
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvTitle.setTextSize(13);
            tvTitle.setPadding(0, 0, 0, 0);
        }
        // Both branches set the icon, so the drawable always matches the current isSelect value.
        if (item.isSelect) {
            ivIcon.setBackgroundResource(R.drawable.szbq_pickers_select);

        } else {
            ivIcon.setBackgroundResource(R.drawable.szbq_pickerst_default);
        }
    }
}

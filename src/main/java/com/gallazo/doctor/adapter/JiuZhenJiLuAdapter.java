/*
 * Fills one visit-record row with the visit date, hospital and cause. When the record has
 * pictures, it also shows the picture count beside an image icon.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.JiuZhenJiLuBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 就诊记录集合
 */
public class JiuZhenJiLuAdapter extends XinBaseAdapter<JiuZhenJiLuBean> {
    public JiuZhenJiLuAdapter(Context context, List<JiuZhenJiLuBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, JiuZhenJiLuBean item) {
        TextView tvDate = (TextView) holder.getView(R.id.tv_item_jiuzhenjilu_date);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_item_jiuzhenjilu_number);
        TextView tvMingChen = (TextView) holder.getView(R.id.tv_item_jiuzhenjilu_mingchen);
        TextView tvBingYin = (TextView) holder.getView(R.id.tv_item_jiuzhenjilu_bingyin);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_item_jiuzhenjilu);

        if (item.medicalDate != null) {
            // The date is formatted to the day with yyyy-MM-dd; a null date skips the update.
            tvDate.setText(XDateUtil.timeToString(item.medicalDate, "yyyy-MM-dd"));
        }
        // A positive count shows the number and the icon, so 3 gives "3". Zero or a negative count
        // blanks the number and sets the icon GONE, so it takes no layout space.
        if (item.medicalPictureCount > 0) {
            tvNumber.setText(item.medicalPictureCount + "");
            ivImg.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setText("");
            ivImg.setVisibility(View.GONE);
        }
        // Hospital and cause are written only when non-null; otherwise the views keep their
        // current text.
        if (item.medicalHospital != null) {
            tvMingChen.setText(item.medicalHospital);
        }
        if (item.medicalEtiology != null) {
            tvBingYin.setText(item.medicalEtiology);
        }


    }
}

/*
 * Binds answer options to rows with the answer text and a selected or normal look, chosen by the
 * item's isSelected flag. Selection state lives in the bean, so changing isSelected and binding
 * again updates the row.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ExaminationAnswerBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class XinLiTestTiAdapter extends XinBaseAdapter<ExaminationAnswerBean> {


    public XinLiTestTiAdapter(Context context, List<ExaminationAnswerBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }


    @Override
    public void convert(ViewHolder holder, ExaminationAnswerBean item) {
        LinearLayout mLlBase = holder.getView(R.id.ll_item_xinlitest_test);
        TextView mTvContent = holder.getView(R.id.tv_item_xinlitest_test);
        ImageView mIvIcon = holder.getView(R.id.iv_item_xinlitest_test);

        // A null answerContent leaves whatever text the reused row already had.
        if (item.answerContent != null) {
            mTvContent.setText(item.answerContent);
        }

        // Both branches set the background color and the icon, so a reused row always matches the
        // current item's flag and never the previous one's.
        if (item.isSelected) {
            mLlBase.setBackgroundColor(Color.parseColor("#eeeeee"));
            mIvIcon.setBackgroundResource(R.drawable.test_icon_selected);
        } else {
            mLlBase.setBackgroundColor(Color.parseColor("#ffffff"));
            mIvIcon.setBackgroundResource(R.drawable.test_icon_normal);
        }


    }
}

/*
 * Renders an institution choice row: the name plus a check icon whose background follows the
 * item's isSelect flag.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.CommunityBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class JiGouAdapter extends XinBaseAdapter<CommunityBean> {
    public JiGouAdapter(Context context, List<CommunityBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, CommunityBean item) {
        TextView mTvLable = (TextView) holder.getView(R.id.tv_jigou);
        ImageView mIvLable = (ImageView) holder.getView(R.id.iv_jigou);
        if (item.name != null) {
            mTvLable.setText(item.name);
        }

        // The icon is set in both branches. Toggling isSelect on the item and rebinding the row
        // flips it between the selected and default drawables.
        if (item.isSelect) {
            mIvLable.setBackgroundResource(R.drawable.szbq_pickers_select);

        } else {
            mIvLable.setBackgroundResource(R.drawable.szbq_pickerst_default);
        }
    }
}

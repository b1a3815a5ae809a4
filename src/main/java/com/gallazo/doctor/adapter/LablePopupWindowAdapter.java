/*
 * Shows colour swatches: each item is a colour string painted as the background of the row's text
 * view.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class LablePopupWindowAdapter extends XinBaseAdapter<String> {
    public LablePopupWindowAdapter(Context context, List<String> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        TextView mTvLable = (TextView) holder.getView(R.id.tv_item_editlable_popuwindow);
        if (item != null) {
            // Color.parseColor accepts forms like #RRGGBB, #AARRGGBB or a supported colour name
            // and throws IllegalArgumentException otherwise. A null item is skipped.
            mTvLable.setBackgroundColor(Color.parseColor(item));
        }

    }
}

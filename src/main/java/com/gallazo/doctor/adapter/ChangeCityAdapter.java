/*
 * Shows each city's name in the row's single text view.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.CityBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class ChangeCityAdapter extends XinBaseAdapter<CityBean> {
    public ChangeCityAdapter(Context context, List<CityBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, CityBean item) {
        TextView city = (TextView) holder.getView(R.id.tv_city);
        // A null name skips setText, so the view keeps whatever text it already had rather than
        // being cleared.
        if (item.name != null) {
            city.setText(item.name);
        }
    }
}

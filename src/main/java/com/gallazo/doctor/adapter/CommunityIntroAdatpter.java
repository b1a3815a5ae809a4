/*
 * Fills one service-station row with its picture, name, contact person and phone number, each
 * taken straight from the item and set only when present.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ServiceStationBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class CommunityIntroAdatpter extends XinBaseAdapter<ServiceStationBean> {
    public CommunityIntroAdatpter(Context context, List<ServiceStationBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }
    @Override
    public void convert(ViewHolder holder, ServiceStationBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.img_community_icon);
        TextView mTvAdress = (TextView) holder.getView(R.id.tv_address);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvPhone = (TextView) holder.getView(R.id.tv_phone);
        // A null image URL falls back to the head-portrait placeholder, set as the view
        // background.
        if (item.imageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.imageUrl));
        } else {
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.name != null) {
            // The station name goes into the tv_address view.
            mTvAdress.setText(item.name);
        }
        if (item.contactPerson != null) {
            // The contact person is prefixed with 联系人： (contact).
            mTvName.setText("联系人：" + item.contactPerson);
        }
        // Null fields leave their views untouched rather than blanking them.
        if (item.contactNumber != null) {
            mTvPhone.setText(item.contactNumber);
        }
    }
}

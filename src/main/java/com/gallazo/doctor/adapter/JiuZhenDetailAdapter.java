/*
 * Shows the images of a visit record. Each list item is an image URL string loaded into one drawee
 * view.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 就诊记录详情
 */
public class JiuZhenDetailAdapter extends XinBaseAdapter<String> {

    public JiuZhenDetailAdapter(Context context, List<String> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_jiuzhendetail_img);
        // A null entry clears the previous image and shows the head-portrait placeholder instead
        // of parsing a null URI.
        if (item != null) {
            mSdv.setImageURI(Uri.parse(item));
        } else {
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
    }
}

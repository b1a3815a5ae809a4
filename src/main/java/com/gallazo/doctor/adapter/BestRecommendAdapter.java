/*
 * Binds one article per row. convert fills the image and title views from the item. When the item
 * has no image URL, it shows a bundled placeholder picture instead.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TblArticleBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class BestRecommendAdapter extends XinBaseAdapter<TblArticleBean> {
    /**
     * The list arrives as a raw List, so its element type is not checked when the adapter is
     * built.
     */
    public BestRecommendAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }
    @Override
    public void convert(ViewHolder holder, TblArticleBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_best_recommend_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_best_recommend_title);
        if (item.imageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.imageUrl));
        } else {
            // Casting null to Uri picks the Uri overload of setImageURI, which clears any earlier
            // image before the placeholder background is set.
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.home_img_aa);
        }
        if (item.articleTitle != null) {
            mTvTitle.setText(item.articleTitle);
        }
    }
}

/*
 * Binds article records to rows showing a thumbnail, title, description and release date. Only the
 * date is formatted, to year-month-day, so any time-of-day part is dropped.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class StoreAdapter extends XinBaseAdapter<TblArticleBean> {
    public StoreAdapter(Context context, List<TblArticleBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, TblArticleBean item) {
        SimpleDraweeView mSdv = holder.getView(R.id.sdv_header);
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvContent = holder.getView(R.id.tv_content);
        TextView mTvDate = holder.getView(R.id.tv_date);

        // With no thumbnail, the image is cleared and the background is set, so the placeholder
        // shows; fields that are null keep the text of the recycled row.
        if (item.thumbnailImageUrl != null) {
            // The stored URL string is parsed into a Uri and handed to the drawee view to load.
            mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
        } else {
            // Casting null to Uri selects the Uri overload of setImageURI, because a bare null
            // would be ambiguous between the Uri and String overloads.
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.articleTitle != null) {
            mTvTitle.setText(item.articleTitle);
        }
        if (item.description != null){
            mTvContent.setText(item.description);
        }
        if (item.releaseDate != null){
            // releaseDate goes straight to timeToString with a date-only pattern.
            mTvDate.setText(XDateUtil.timeToString(item.releaseDate,"yyyy-MM-dd"));
        }
    }
}

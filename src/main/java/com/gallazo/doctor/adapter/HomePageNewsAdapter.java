/*
 * Fills one news row from an article: thumbnail, title, description, category and read count. Each
 * text field is written only when non-null. The image falls back to a bundled placeholder when
 * there is no thumbnail URL.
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

public class HomePageNewsAdapter extends XinBaseAdapter<TblArticleBean> {
    public HomePageNewsAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }
    @Override
    public void convert(ViewHolder holder, TblArticleBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_homepage_news_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_homepage_news_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_homepage_news_content);
        TextView mTvType = (TextView) holder.getView(R.id.tv_item_homepage_news_type);
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_item_homepage_news_number);

        // This row uses thumbnailImageUrl, not imageUrl, so the same article type shows a
        // different picture here than in the recommendation adapter.
        if (item.thumbnailImageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
        } else {
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.home_img_aa);
        }
        if (item.articleTitle != null) {
            mTvTitle.setText(item.articleTitle);
        }
        if (item.description != null) {
            mTvContent.setText(item.description);
        }
        if (item.categoryName != null) {
            mTvType.setText(item.categoryName);
        }
        // readCount is passed to setText as is. A null count leaves the previous number showing.
        if (item.readCount != null) {
            mTvNumber.setText((item.readCount));
        }
    }
}

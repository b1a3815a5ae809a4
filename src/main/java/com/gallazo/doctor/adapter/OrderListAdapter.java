/*
 * Fills an order row from an OrderBean. It shows the package image, or a local placeholder when
 * there is no URL, along with the name, introduction, price and purchase date. It also shows an
 * exchange-state label whose text and color depend on exchangeStatusId.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.OrderBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderListAdapter extends XinBaseAdapter<OrderBean> {
    public OrderListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, OrderBean item) {

        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_order_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_order_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_order_content);
        TextView mTvType = (TextView) holder.getView(R.id.tv_item_order_type);
        TextView mTvMoney = (TextView) holder.getView(R.id.tv_item_order_money);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_order_date);

        // The URL is parsed and handed to the SimpleDraweeView. When there is no URL, the
        // placeholder is set as the view's background, not as its image.
        if (item.servicePackageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.servicePackageUrl));
        } else {
            mSdv.setBackgroundResource(R.drawable.servicebag_add);
        }

        if (item.servicePackageName != null) {
            mTvTitle.setText(item.servicePackageName);
        }

        if (item.servicePackageIntroduction != null) {
            mTvContent.setText(item.servicePackageIntroduction);
        }

        // Only two status ids are recognised. One shows 已兑换 in gray #999999, and the other shows
        // 未兑换 in orange #FF6503. Any other id, or null, leaves mTvType unchanged. Calling equals
        // on the literal keeps a null id from throwing.
        if ("2c3c3d56-6c55-11e7-a274-02004c4f4f50".equals(item.exchangeStatusId)) {
            mTvType.setText("已兑换");
            mTvType.setTextColor(Color.parseColor("#999999"));
        } else if ("2c3c3c8a-6c55-11e7-a274-02004c4f4f50".equals(item.exchangeStatusId)) {
            mTvType.setText("未兑换");
            mTvType.setTextColor(Color.parseColor("#FF6503"));
        }

        if (item.servicePackagePrice != null) {
            // The price string is shown exactly as given, with no currency sign added.
            mTvMoney.setText(item.servicePackagePrice);
        }
        if (item.orderDate != null) {
            // The purchase date is shown to the day only, after the 购买时间： prefix.
            mTvDate.setText("购买时间：" + XDateUtil.timeToString(item.orderDate, "yyyy-MM-dd"));
        }
    }
}

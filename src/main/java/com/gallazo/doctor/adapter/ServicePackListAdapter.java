/*
 * Fills a row of the user's service packages from a ServicePackBean. It sets the cover image or a
 * placeholder, the name, the introduction and the price with a yuan sign in front.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ServicePackBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 我的服务包适配器
 */

public class ServicePackListAdapter extends XinBaseAdapter<ServicePackBean> {
    public ServicePackListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, ServicePackBean item) {

        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_servicepack_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_servicepack_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_servicepack_content);
        TextView mTvType = (TextView) holder.getView(R.id.tv_item_servicepack_money);

        // The URL is written to the log under the tag "url" before it is loaded. A null URL falls
        // back to the servicebag_add background, as in the order list.
        if (item.servicePackageUrl != null) {
            Log.e("url", item.servicePackageUrl);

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
        // The price is shown as "￥" plus the string, so "99.00" becomes "￥99.00".
        if (item.servicePackagePrice != null){
            mTvType.setText("￥"+item.servicePackagePrice);
        }
    }
}

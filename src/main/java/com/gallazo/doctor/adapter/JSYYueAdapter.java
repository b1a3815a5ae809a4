/*
 * Fills one appointment row with the resident's avatar, name, gender, age, appointment time and
 * workflow status. Every view is written on each call, and absent values get a blank or label-only
 * fallback. As a result, no text from an earlier item stays in the row.
 */
package com.gallazo.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 约诊
 */
public class JSYYueAdapter extends XinBaseAdapter<ReservationBean> {
    Context context;
    /**
     * Screen width in pixels, read once from the default display when the adapter is built.
     */
    int width;
    public JSYYueAdapter(Context context, List<ReservationBean> datas, int layoutID) {
        super(context, datas, layoutID);
        this.context = context;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void convert(ViewHolder holder, ReservationBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_zzyy);
        TextView tvName = (TextView) holder.getView(R.id.tv_item_zzyy_name);
        TextView tvAge = (TextView) holder.getView(R.id.tv_item_zzyy_age);
        TextView tvSex = (TextView) holder.getView(R.id.tv_item_zzyy_gender);
        TextView tvData = (TextView) holder.getView(R.id.tv_item_zzyy_date);
        TextView tvType = (TextView) holder.getView(R.id.tv_item_zzyy_type);
        // residents is checked before icoImage. A reservation with no resident record then gets
        // the placeholder avatar instead of a NullPointerException.
        if (item.residents != null && item.residents.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.residents.icoImage));
        } else {
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.userName != null) {
            tvName.setText(item.userName);
        } else {
            tvName.setText("   ");
        }
        if (item.userSexName != null) {
            tvSex.setText(item.userSexName);
        } else {
            tvSex.setText("  ");
        }
        if (item.birthDay != null) {
            // The age comes from XDateUtil.getAge on the birthday, with 岁 (years) appended.
            tvAge.setText(XDateUtil.getAge(item.birthDay) + "岁");
        } else {
            tvAge.setText("");
        }
        if (item.reservationDate != null) {
            // A null pattern is passed, which leaves the date format to XDateUtil.
            tvData.setText("预约时间：" + XDateUtil.timeToString(item.reservationDate,null));
        } else {
            tvData.setText("预约时间：");
        }
        if (item.workflowStatusName != null) {
            tvType.setText(item.workflowStatusName);
        } else {
            tvType.setText("");
        }
    }
}

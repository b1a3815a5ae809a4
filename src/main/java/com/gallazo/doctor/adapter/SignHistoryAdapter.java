/*
 * Fills a signing-history row from a SignedBean. It sets the resident avatar, name, sex, age,
 * workflow status and signing time, plus a final end-of-contract line. That last line takes its
 * timestamp according to the workflow status id. One id uses the doctor's termination date and
 * another uses the resident's. Every other case falls back to mtime under a termination label.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 签约历史列表适配器
 */

public class SignHistoryAdapter extends XinBaseAdapter<SignedBean> {
    int width;

    public SignHistoryAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, SignedBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_signedlist_img);
        TextView mTvName = (TextView) holder.getView(R.id.tv_item_signedlist_name);
        TextView mTvGender = (TextView) holder.getView(R.id.tv_item_signedlist_gender);
        TextView mTvAge = (TextView) holder.getView(R.id.tv_item_signedlist_age);
        TextView mTvQianYueDate = (TextView) holder.getView(R.id.tv_item_signedlist_qianyuedate);
        TextView mTvJieYueDate = (TextView) holder.getView(R.id.tv_item_signedlist_jieyuedate);
        TextView mTvType = (TextView) holder.getView(R.id.tv_item_signedlist_type);


        // The avatar loads only when residents and its icoImage are both non-null. Otherwise the
        // default head portrait is used.
        if (item.residents != null && item.residents.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.residents.icoImage));
        } else {
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }

        if (item.userName != null) {
            mTvName.setText(item.userName);
        }
        if (item.userSexName != null) {
            mTvGender.setText(item.userSexName);
        }

        if (item.workflowStatusName != null) {
            mTvType.setText(item.workflowStatusName);
        }

        if (item.birthDay != null) {
            // Age is computed by XDateUtil.getAge from birthDay and given the 岁 suffix.
            mTvAge.setText(XDateUtil.getAge(item.birthDay) + "岁");
        }

        if (item.ctime != null) {
            // Signing time comes from ctime, shown to the second.
            mTvQianYueDate.setText("签约时间：" + XDateUtil.timeToString(item.ctime, "yyyy-MM-dd HH:mm:ss"));
        }

        // The status id is null-checked before equals, and the matching date must also be present.
        // A matching id whose date is null does not stop here but falls through to the later
        // branches.
        if (item.workflowStatusId != null && item.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50")
                && item.doctorTerminationDate != null) {
            mTvJieYueDate.setText("解约时间：" + XDateUtil.timeToString(item.doctorTerminationDate, "yyyy-MM-dd HH:mm:ss"));

        } else if (item.workflowStatusId != null && item.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50")
                && item.residentsTerminationDate != null) {
            mTvJieYueDate.setText("解约时间：" + XDateUtil.timeToString(item.residentsTerminationDate, "yyyy-MM-dd HH:mm:ss"));
        } else {
            // This is reached for any other status, for a null status id, or for a matching id
            // whose termination date is null. The label changes to 终止时间, and mtime is formatted
            // instead.
            mTvJieYueDate.setText("终止时间：" + XDateUtil.timeToString(item.mtime, "yyyy-MM-dd HH:mm:ss"));
        }
    }
}

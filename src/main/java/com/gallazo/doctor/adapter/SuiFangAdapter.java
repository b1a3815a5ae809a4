/*
 * Binds follow-up records to rows. The avatar, name, position and community name come from the
 * nested doctor object, and the follow-up date comes from the record itself. Each nested read has
 * its own null guard. When doctor is missing, only the avatar changes, falling back to the
 * placeholder; the other doctor-derived text views keep their earlier contents.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.FlowUpRecordBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class SuiFangAdapter extends XinBaseAdapter<FlowUpRecordBean> {
    public SuiFangAdapter(Context context, List<FlowUpRecordBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, FlowUpRecordBean item) {
        SimpleDraweeView mSdv = holder.getView(R.id.sdv_header);
        TextView mTvName = holder.getView(R.id.tv_item_suifang_name);
        TextView mTvJiBie = holder.getView(R.id.tv_item_suifang_leibie);
        TextView mTvDate = holder.getView(R.id.tv_item_suifang_qianyuedate);
        TextView mTvJiGou = holder.getView(R.id.tv_item_suifang_jigou);

        if (item.doctor != null && item.doctor.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.doctor.icoImage));
        } else {
            // The Uri cast picks the Uri overload of setImageURI rather than the String one.
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.doctor != null && item.doctor.userName != null) {
            mTvName.setText(item.doctor.userName);
        }
        if (item.doctor != null && item.doctor.doctor != null) {
            // Only doctor and its nested doctor object are checked; position is passed to setText
            // as it is.
            mTvJiBie.setText(item.doctor.doctor.position);
        }
        if (item.ctime != null) {
            // The label is joined directly to the formatted date, with no separator between them.
            mTvDate.setText("随访日期" + XDateUtil.timeToString(item.ctime, "yyyy-MM-dd"));
        }
        if (item.doctor != null && item.doctor.community != null) {
            // The community name is shown only when the doctor has a community object.
            mTvJiGou.setText(item.doctor.community.name);
        }

    }
}

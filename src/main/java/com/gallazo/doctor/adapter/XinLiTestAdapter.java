/*
 * Binds test entries to rows showing a thumbnail, name, description, how many have submitted, the
 * question count, and a result link. The link is visible only when the user's examination status
 * is "1". Tapping it opens XinLiTestResultActivity with the userExaminationId in a Bundle under
 * the key "userExaminationId".
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.XinLiTestBean;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestResultActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.List;

public class XinLiTestAdapter extends XinBaseAdapter<XinLiTestBean> {
    public XinLiTestAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }



    @Override
    public void convert(ViewHolder holder, final XinLiTestBean item) {
        SimpleDraweeView mSdv = holder.getView(R.id.sdv_item_xinliceshi_img);
        TextView mTvTitle = holder.getView(R.id.tv_item_xinliceshi_title);
        TextView mTvContent = holder.getView(R.id.tv_item_xinliceshi_content);
        TextView mTvPeople = holder.getView(R.id.tv_item_xinliceshi_people);
        TextView mTvNumber = holder.getView(R.id.tv_item_xinliceshi_number);
        TextView mTvJieGuo = holder.getView(R.id.tv_item_xinliceshi_read);


        if (item.thumbnailImageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
        } else {
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.examinationName != null) {
            mTvTitle.setText(item.examinationName);
        }
        if (item.examinationDescription != null) {
            mTvContent.setText(item.examinationDescription);
        }
        // submitCount is written on every binding, followed by "测过".
        mTvPeople.setText(item.submitCount + "测过");
        // The question count is read from the nested examination and skipped when that object is
        // null.
        if (item.examination != null) {
            mTvNumber.setText("共" + item.examination.questionCount + "题");
        }

        // Visibility is set in both branches so a reused row never keeps the link visible from a
        // previous item.
        if(item.userExamination!=null
                && item.userExamination.status!=null
                && "1".equals(item.userExamination.status)){
            mTvJieGuo.setVisibility(View.VISIBLE);
        }else{
            mTvJieGuo.setVisibility(View.GONE);
        }


        // A new listener is set on each binding, replacing the one from the row's previous item,
        // so a click always uses the item bound now. The link can only be tapped while visible,
        // which requires userExamination to have been non-null at bind time.
        mTvJieGuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userExaminationId",item.userExamination.userExaminationId);
                UIUtils.openActivity(mContext,XinLiTestResultActivity.class,bundle);
            }
        });



    }
}

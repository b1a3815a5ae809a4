/*
 * Fills a doctor-choice row from an AppUserBean. It sets the avatar, name and description, and
 * takes the department, position and signed-patient count from the nested doctor object.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 选择医生适配器
 */

public class SelectDocAdapter extends XinBaseAdapter<AppUserBean> {
    public SelectDocAdapter(Context context, List<AppUserBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, AppUserBean item) {

        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_select_doctor);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvJob = (TextView) holder.getView(R.id.tv_job);
        TextView mTvOffice = (TextView) holder.getView(R.id.tv_office);
        TextView mTvIntro = (TextView) holder.getView(R.id.tv_intro);
        TextView mTvSignNumber = (TextView) holder.getView(R.id.tv_sign_number);

        // The avatar URL is loaded through the drawee. When it is absent, the default head
        // portrait is set as the background instead.
        if (item.icoImage != null){
            mSdv.setImageURI(Uri.parse(item.icoImage));
        }else {
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }

        if (item.userName != null){
            mTvName.setText(item.userName);
        }

        // Each doctor field has its own null check on item.doctor, so a null doctor leaves all
        // three views untouched. mTvJob gets department and mTvOffice gets position.
        if (item.doctor != null){
            mTvJob.setText(item.doctor.department);
        }
        if (item.doctor != null){
            mTvOffice.setText(item.doctor.position);
        }
        if (item.doctor != null){
            // Concatenating with "" hands setText a CharSequence whatever signedCount's type is. A
            // bare int would select the resource-id overload.
            mTvSignNumber.setText("" + item.doctor.signedCount);
        }


        if (item.description != null){
            mTvIntro.setText(item.description );
        }
    }
}

/*
 * Shows a success screen for a doctor, filling a photo, a name, a department/position line and an
 * institution from an AppUserBean passed in the "bean" extra. The generated binder fills the view
 * fields before initView reads them. Leaving the screen through the complete button or the back
 * key finishes it and posts FinishZhuanYueEvent on the shared bus.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;

public class ZhuanYueSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_zhuanyue_success_jigou)
    TextView mTvJiGou;
    @Bind(R.id.tv_zhuanyue_success_name)
    TextView mTvName;
    @Bind(R.id.tv_zhuanyue_success_zhiwu)
    TextView mTvZhiWu;
    @Bind(R.id.sdv_select_doctor)
    SimpleDraweeView mIvImage;

    AppUserBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuanyue_success;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras. Only the bean itself may be absent, and then
        // every view keeps its layout default.
        mBean = (AppUserBean) getIntent().getExtras().getSerializable("bean");
        if (mBean!=null){
            if (mBean.icoImage != null) {
                mIvImage.setImageURI(Uri.parse(mBean.icoImage));
            } else {
                // With no image URL, the default portrait drawable is set as the background
                // instead.
                mIvImage.setBackgroundResource(R.drawable.ys_img_head_portrait);
            }

            if (mBean.userName != null) {
                mTvName.setText(mBean.userName);
            }
            if (mBean.community != null && mBean.doctor != null) {
                // This produces text such as "Cardiology/Chief" and is set only when both the
                // community and the doctor are present.
                mTvZhiWu.setText(mBean.community.department + "/" + mBean.doctor.position);
            }
            if (mBean.community != null) {
                mTvJiGou.setText(mBean.community.name);
            }
        }
    }

    @OnClick(R.id.btn_complete)
    public void OnClick() {
        finish();
        // The event is still posted, because finish only schedules the teardown.
        BusProvider.getBus().post(new FinishZhuanYueEvent());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // After posting, the back key also goes on to the default handling.
            BusProvider.getBus().post(new FinishZhuanYueEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}

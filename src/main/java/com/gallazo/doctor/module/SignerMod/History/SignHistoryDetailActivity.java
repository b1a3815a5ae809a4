/*
 * Shows one signing record. initView wires the back button and reads the record id from the
 * launching intent, and initData builds its GET URL from that id, so it needs initView to have run
 * first. On success the response's detail object is stored in mBean, and showBaseUi copies its
 * fields into the bound views. The termination date, the reason and the reason heading are chosen
 * by workflow status. Finally initLable lays the record's labels into mLlLable through
 * AddViewUtil. mBean is null until the request succeeds, so showBaseUi and the label methods may
 * only run after that.
 */
package com.gallazo.doctor.module.SignerMod.History;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.response.R_SignedDetalBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SignHistoryDetailActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_signhistory_lable)
    LinearLayout mLlLable;
    @Bind(R.id.sdv_signhistory_img)
    SimpleDraweeView mIvIcon;
    @Bind(R.id.tv_signhistory_name)
    TextView mTvName;
    @Bind(R.id.tv_signhistory_gender)
    TextView mTvSex;
    @Bind(R.id.tv_signhistory_age)
    TextView mTvAge;
    @Bind(R.id.tv_signhistory_type)
    TextView mTvType;
    @Bind(R.id.tv_signhistory_chushengdate)
    TextView mTvBirthDay;
    @Bind(R.id.tv_signhistory_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_signhistory_jiedao)
    TextView mTvJieDao;
    @Bind(R.id.tv_signhistory_zhuzhi)
    TextView mTvZhuZhi;
    @Bind(R.id.tv_signhistory_renqun)
    TextView mTvRenQun;
    @Bind(R.id.tv_signhistory_yuanyin)
    TextView mTvYuanYin;
    @Bind(R.id.tv_signhistory_qianyuedate)
    TextView mTvQieYueDate;
    @Bind(R.id.tv_signhistory_jieyuedate)
    TextView mTvJieYueDate;
    @Bind(R.id.tv_signhistory_yy)
    TextView mTvYuanYin1;


    /**
     * Set from the id extra that SignHistoryActivity puts in its Bundle.
     */
    String signedId ;
    SignedBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signhistory_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        signedId = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initData() {
        mLoadingDialog.show();
        // The record id is placed in the URL path, and no query parameters are sent.
        String url = "https://api.clinic-service.example/signed/" + signedId +"/get";
        netManger.requestGet(SignHistoryDetailActivity.class, url,null, R_SignedDetalBean.class, new XinGsonHttpCallBack<R_SignedDetalBean>() {
            @Override
            public void onSuccess(R_SignedDetalBean bean, String back) {
                // mBean must be set before showBaseUi, which reads every field from it.
                mBean = bean.detail;
                showBaseUi();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // On failure only the dialog closes; mBean stays null and the views keep their
                // layout text.
                mLoadingDialog.dismiss();

            }
        });
    }

    private void showBaseUi() {
        // Only a non-null icoImage is loaded as a URI; otherwise a built-in drawable is set as the
        // background.
        if (mBean.residents.icoImage != null){
            mIvIcon.setImageURI(Uri.parse(mBean.residents.icoImage));
        }else {
            mIvIcon.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        // Concatenating with an empty string turns a null field into the text null instead of
        // throwing.
        mTvName.setText(""+mBean.userName);
        mTvSex.setText(""+mBean.userSexName);
        // The age is computed by XDateUtil from birthDay, and a fixed suffix is appended.
        mTvAge.setText(XDateUtil.getAge(mBean.birthDay)+"岁");
        if (mBean.workflowStatusName != null){
            mTvType.setText(mBean.workflowStatusName);
        }
        mTvQieYueDate.setText("签约日期："+ XDateUtil.timeToString(mBean.ctime,"yyyy-MM-dd"));
        // The status id picks the source of the end date and reason. This id reads the residents
        // termination fields, the next id reads the doctor termination fields, and any other or
        // null id falls to the last branch.
        if (mBean.workflowStatusId != null && mBean.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50")){
            mTvJieYueDate.setText("解约时间："+ XDateUtil.timeToString(mBean.residentsTerminationDate,"yyyy-MM-dd"));
            mTvYuanYin.setText(""+mBean.residentsTerminationReason);
            mTvYuanYin1.setText("解约原因");
        }else if (mBean.workflowStatusId != null && mBean.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50")){
            mTvJieYueDate.setText("解约时间："+ XDateUtil.timeToString(mBean.doctorTerminationDate,"yyyy-MM-dd"));
            mTvYuanYin.setText(""+mBean.doctorTerminationReason);
            mTvYuanYin1.setText("解约原因");
        }else {
            mTvJieYueDate.setText("终止时间："+ XDateUtil.timeToString(mBean.mtime,"yyyy-MM-dd"));
            mTvYuanYin.setText("签约已到期");
            mTvYuanYin1.setText("终止原因");
        }
        mTvBirthDay.setText("出生日期："+ XDateUtil.timeToString(mBean.birthDay,"yyyy-MM-dd"));
        mTvPhone.setText(mBean.userPhone);
        mTvJieDao.setText(mBean.streetAddress);
        mTvZhuZhi.setText(mBean.detailedAddress);
        // Each name is followed by a separator, so names A and B build A、B、, and the last
        // character is cut to give A、B. A null or empty list leaves the view as the layout set it.
        if (mBean.peoples != null ){
            StringBuffer sb = new StringBuffer();
            for (DictionaryBean bean :mBean.peoples){
                sb.append(bean.name + "、");
            }
            // drop the trailing separator, if any
            if (sb.length() > 0){
                mTvRenQun.setText(sb.toString().substring(0,sb.toString().length() -1 ));
            }
        }
        initLable();
    }

    private void initLable() {
        // The width available for labels is the display width in pixels minus 80.
        int width = getWindowManager().getDefaultDisplay().getWidth() - 80;
        addLable(width);
    }
    private void addLable(int fartherWidth) {
        // The container and width are handed to AddViewUtil, and the styling setters must run
        // before addView.
        AddViewUtil addViewUtil = new AddViewUtil(mContext, mLlLable, fartherWidth);
        addViewUtil.setmHight(58);
        addViewUtil.setmPadding(16, 0, 16, 0);
        addViewUtil.setmTextSize(8);
        addViewUtil.setmMargin(0, 0, 20, 0);
        addViewUtil.setmCanClick(false);
        List<String> strs = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        // strs and colors are filled in step, so index i of each belongs to the same label. Each
        // color gets a leading #, so a labelColor of ff8800 becomes #ff8800.
        for (LableBean lal :mBean.labels){
            strs.add(lal.labelName);
            colors.add("#"+ lal.labelColor);
        }
        addViewUtil.addView(strs, colors);
    }
    private void initTitle() {
        // The title bar's back area closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

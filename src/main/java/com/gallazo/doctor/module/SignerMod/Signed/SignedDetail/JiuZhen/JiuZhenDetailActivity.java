/*
 * Shows one medical visit record fetched by the id in the "medicalRecordId" extra. initData issues
 * a GET for that record, and on success initUI fills the date, hospital and etiology texts and
 * builds the picture grid from the record's picture URLs. The same urls list backs both the grid
 * and the preview, so tapping cell n opens ImagePreviewActivity2 at image n.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiuZhenDetailAdapter;
import com.gallazo.doctor.bean.JiuZhenJiLuBean;
import com.gallazo.doctor.bean.MedicalPictureBean;
import com.gallazo.doctor.bean.response.R_JiuZhenDetailBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class JiuZhenDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_jiuzhendetail_date)
    TextView mTvDate;
    @Bind(R.id.tv_jiuzhendetail_mingchen)
    TextView mTvMingChen;
    @Bind(R.id.tv_jiuzhendetail_bingyin)
    TextView mTvBingYin;
    @Bind(R.id.gv_jiuzhendetail)
    GridView mGridView;

    JiuZhenDetailAdapter adapter;

    /**
     * Read from the launching intent in initView and placed in the request path by initData.
     */
    String medicalRecordId;
    /**
     * Shared by the grid adapter and the preview, so an index means the same picture in both.
     */
    List<String> urls = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiuzhendetail;
    }

    @Override
    protected void initView() {
        medicalRecordId = getIntent().getExtras().getString("medicalRecordId");

        initTitle();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no adapter until a successful response fills urls, so no item taps
                // arrive before the list is ready.
                startPreview(urls, position);
            }
        });

    }


    @Override
    protected void initData() {
        String url = "https://api.medical-platform.example/medical/record/" + medicalRecordId + "/get";
        netManger.requestGet(JiuZhenDetailActivity.class, url, null, R_JiuZhenDetailBean.class,
                new XinGsonHttpCallBack<R_JiuZhenDetailBean>() {
                    @Override
                    public void onSuccess(R_JiuZhenDetailBean json, String backdata) {
                        // Only the detail part of the response is used; initUI skips a null
                        // detail, leaving the texts as the layout set them.
                        initUI(json.detail);

                    }

                    @Override
                    public void onFail(int errno, String errString) {

                    }
                });

    }

    private void initUI(JiuZhenJiLuBean mBean) {
        if (mBean != null) {
            // The raw date goes through XDateUtil.timeToString with "yyyy-MM-dd", giving year,
            // month and day joined by hyphens after the label.
            mTvDate.setText("就诊日期：" + XDateUtil.timeToString(mBean.medicalDate, "yyyy-MM-dd"));
            // Appending an empty string turns the value into text; a null value shows as the word
            // null.
            mTvMingChen.setText(mBean.medicalHospital + "");
            mTvBingYin.setText(mBean.medicalEtiology + "");
            // With no pictures the grid gets no adapter and stays empty.
            if (mBean.pictureList != null && mBean.pictureList.size() > 0) {

                for (MedicalPictureBean bean : mBean.pictureList) {
                    // URLs are added in pictureList order, so grid cells and preview pages share
                    // the same indices.
                    urls.add(bean.pictureUrl);
                }

                adapter = new JiuZhenDetailAdapter(mContext, urls, R.layout.sig_item_signed_jiuzhendetail);
                mGridView.setAdapter(adapter);
            }

        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startPreview(List<String> previewImages, int position) {
        ImagePreviewActivity2.startPreview(this, previewImages, position);
    }
}

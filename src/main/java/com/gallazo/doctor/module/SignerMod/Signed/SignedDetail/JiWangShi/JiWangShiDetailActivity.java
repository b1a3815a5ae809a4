/*
 * Shows one JiWangShiBean, passed in under the key bean, as a month-level date and its remarks
 * text, under a fixed white title. Tapping the back area closes the screen.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.JiWangShiBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_jiwangshi_detail_date)
    TextView mTvDate;
    @Bind(R.id.tv_jiwangshi_detail_miaoshu)
    TextView mTvContent;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiwangshi_detail;
    }

    @Override
    protected void initView() {
        // JiWangShiListActivity puts this bean in the bundle when one of its rows is tapped.
        JiWangShiBean bean = (JiWangShiBean) getIntent().getExtras().getSerializable("bean");
        // XDateUtil formats occurrenceDate with the pattern yyyy-MM, and a fixed suffix is
        // appended after it.
        mTvDate.setText(XDateUtil.timeToString(bean.occurrenceDate,"yyyy-MM")+"月");
        mTvContent.setText(bean.remarks);
        mTitleBar.setCenterText("详情");
        mTitleBar.setCenterTextColor(Color.parseColor("#ffffff"));
        mTitleBar.mTvCenter.setTextSize(16);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

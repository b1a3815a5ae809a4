/*
 * Binds examination report entries to rows with a result title and the analysis text, both taken
 * from the nested report object.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.UserExaminationReportBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class XinLiTestResultAdapter extends XinBaseAdapter<UserExaminationReportBean> {
    public XinLiTestResultAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }



    @Override
    public void convert(ViewHolder holder, UserExaminationReportBean item) {

        TextView mTvTitle = holder.getView(R.id.tv_item_xinlitest_result_title);
        TextView mTvContent = holder.getView(R.id.tv_item_xinlitest_result_content);

        // Each view is cleared to an empty string when the report or that field is missing, so a
        // reused row never shows a previous report's text.
        if (item.report!=null && item.report.reportResult!=null){
            mTvTitle.setText(item.report.reportResult);
        }else{
            mTvTitle.setText("");
        }
        if (item.report!=null && item.report.reportAnalysis!=null){
            mTvContent.setText(item.report.reportAnalysis);
        }else{
            mTvContent.setText("");
        }
    }
}

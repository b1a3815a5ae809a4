/*
 * Shows a patient's latest blood-oxygen readings as a line chart, with a swipeable detail card for
 * each reading. initView starts one POST request for the first page of up to seven records, for
 * the resident whose id comes from the fragment arguments. On success, each record adds a date
 * label to dayData and a value to YBloodOxygen; datas then builds the chart from those lists, and
 * intIndidcator fills the pager beneath it. Nothing is drawn when the request fails or returns no
 * records.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BloodOxygenBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BloodOxygenAnalyzeFragment extends BaseFragment {
    @Bind(R.id.ll_blood_oxygen)
    LinearLayout mLlBloodOxyen;

    /**
     * X-axis labels, one per record in response order. initmRenderer reads this list, so it must
     * be filled before the renderer is built.
     */
    private List<String> dayData = new ArrayList<>();
    private double faxPointToday = 0;
    /**
     * Readings plotted by datas, index-aligned with dayData.
     */
    private List<Integer> YBloodOxygen = new ArrayList<>();
    @Bind(R.id.tid_indicator)
    TriangleViewPagerIndicator mTidIndicator;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    List<Fragment> mFragmentList;
    TabPagerAdapter mAdapter;
    String[] mTitles;
    @Bind(R.id.rl_vp)
    RelativeLayout mRlVp;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_oxygen_analyze;
    }

    @Override
    protected void initView() {
        super.initView();
        getFastingData();

    }

    /**
     * Needs arguments holding an "id" string. The loading dialog is dismissed on both success and
     * failure.
     */
    private void getFastingData() {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getArguments().getString("id"));
        // Seven records per page matches the seven x-axis slots and the seven visible indicator
        // tabs.
        params.put("pageSize", 7);
        params.put("pageIndex", 1);
        netManger.requestPost(BloodOxygenAnalyzeFragment.class,
                "https://api.health-records.example/blood/oxygen/list", params, R_BloodOxygenBean.class, new XinJsonBodyHttpCallBack<R_BloodOxygenBean>() {
                    @Override
                    public void success(R_BloodOxygenBean bsbean, String response) {
                        mLoadingDialog.dismiss();
                        // A null or empty list leaves the chart container and the pager untouched.
                        if (bsbean.list != null && bsbean.list.size() > 0) {
                            for (int i = 0; i < bsbean.list.size(); i++) {
                                // The label is the DateUtils month of the measurement time, a
                                // slash, then its day of month.
                                dayData.add(DateUtils.getMonth(Long.valueOf(bsbean.list.get(i).measureTime))+"/"+ DateUtils.getDayOfMonth(Long.valueOf(bsbean.list.get(i).measureTime)));
                                YBloodOxygen.add(Integer.valueOf(bsbean.list.get(i).bloodOxygen));
                            }
                            datas(bsbean);
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                        mLoadingDialog.dismiss();

                    }
                });
    }





    /**
     * Reading i is placed at x = i + 0.5, the same x as its text label. With seven readings the
     * points sit at 0.5 through 6.5, centred in the 0–7 axis; the third reading, index 2, lands at
     * 2.5 under dayData.get(2).
     */
    private void datas(R_BloodOxygenBean bsbean) {
        XYMultipleSeriesRenderer fastPointRenderer = initmRenderer(faxPointToday + 10);
        XYMultipleSeriesDataset PointDataset = new XYMultipleSeriesDataset();

        XYSeries PointSeries = new XYSeries("");

        for (int i = 0; i < YBloodOxygen.size(); i++)
            PointSeries.add(i + 0.5, YBloodOxygen.get(i));

        PointDataset.addSeries(PointSeries);
        GraphicalView pointLineView = ChartFactory.getLineChartView(
                mContext, PointDataset, fastPointRenderer);

        mLlBloodOxyen.addView(pointLineView);
        // Margins are ordered top, left, bottom, right. The padding therefore copies the 80 left
        // and 10 right margins set in initmRenderer, keeping the pager row horizontally in line
        // with the plot area.
        int[] margins = fastPointRenderer.getMargins();
        mRlVp.setPadding(margins[1], 0, margins[3], 20);
        intIndidcator(bsbean);

    }

    /**
     * Builds one ShowBsAndOgResultFragment per record, each given the record under "bloodOxygen"
     * with "isFrom" set so the page renders it as an oxygen reading. The titles are empty, so the
     * tabs carry no text.
     */
    private void intIndidcator(R_BloodOxygenBean bsbean) {
        mTitles = new String[bsbean.list.size()];
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < bsbean.list.size(); i++) {
            mTitles[i] = "";
            ShowBsAndOgResultFragment showBsAndOgResultFragment = new ShowBsAndOgResultFragment();
            Bundle buldle = new Bundle();
            buldle.putString("isFrom", "bloodOxygen");
            buldle.putSerializable("bloodOxygen", bsbean.list.get(i));
            showBsAndOgResultFragment.setArguments(buldle);
            mFragmentList.add(showBsAndOgResultFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);

        // Starts on the first record, index 0.
        mTidIndicator.setViewPager(mVpViewPager,0);
    }



    private XYSeriesRenderer mSeriesRenderer;

    /**
     * Builds the chart style: white background, fixed axes of 0–7 on x and 0–100 on y, and no
     * legend, panning or zooming. It adds one red filled-circle series with its values printed at
     * each point.
     */
    private XYMultipleSeriesRenderer initmRenderer(double faxValue) {
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#42a6b9"));
        mRenderer.setLabelsTextSize(30f);
        mRenderer.setXLabelsColor(Color.parseColor("#000000"));
        mRenderer.setYLabelsColor(0, Color.parseColor("#000000"));
        mRenderer.setMargins(new int[]{0, 80, 0, 10});// 上 左 下 右 边留余量
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPointSize(8f);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsPadding(6f);
        mRenderer.setShowLegend(false);

        mRenderer.setClickEnabled(true);
        mRenderer.setPanEnabled(false);// 不响应拖动事件
        mRenderer.setZoomEnabled(false);

        mRenderer.setFitLegend(true);

        // X轴的表示范围
        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(7);
        //Y轴的表示范围
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(100);

        mSeriesRenderer = new XYSeriesRenderer();

        mSeriesRenderer.setPointStyle(PointStyle.CIRCLE);
        mSeriesRenderer.setFillPoints(true);
        mSeriesRenderer.setDisplayChartValues(true);

        mSeriesRenderer.setDisplayChartValuesDistance(10);
        mSeriesRenderer.setChartValuesSpacing(10f);
        mSeriesRenderer.setChartValuesTextSize(25f);

        mSeriesRenderer.setLineWidth(3f);
        mSeriesRenderer.setColor(Color.parseColor("#ff0000"));
        mRenderer.addSeriesRenderer(mSeriesRenderer);

        // 设置坐标轴上标签的个数
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);

        for (int i = 0; i < dayData.size(); i++) {
            mRenderer.addXTextLabel(i + 0.5, dayData.get(i));
        }

        // Ten y labels at 10, 20, … 100: i = 0 gives 10 and i = 9 gives 100.
        for (int i = 0; i < 10; i++) {
            mRenderer.addYTextLabel(i * 10 + 10, (i * 10 + 10) + "");
        }

        return mRenderer;

    }
}

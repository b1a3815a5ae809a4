/*
 * Fetches up to 7 of a resident's blood-sugar readings of one kind. Once the response arrives it
 * draws them as a line chart and builds a pager of detail pages lined up under the chart's
 * columns. getBloodSugerData fills dayData (date labels) and YBloodSuger (values) in response
 * order and only then calls datas. datas builds the renderer, whose x labels come from dayData,
 * adds the chart and hands on to intIndidcator for the pager.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueTang;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BloodSugerDataListBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang.ShowBsAndOgResultFragment;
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

/**
 * The latest 7 blood-sugar readings (fasting or post-meal by "isFrom") as a line chart, and as a
 * pager with one ShowBsAndOgResultFragment page per reading.
 */
public class BloodSugerAnalyzeFragment extends BaseFragment {
    LinearLayout mLlBloodSuger;
    TriangleViewPagerIndicator mTidIndicator;
    ViewPager mVpViewPager;
    RelativeLayout mRlVp;
    List<Fragment> mFragmentList;
    TabPagerAdapter mAdapter;
    String[] mTitles;
    /**
     * "empty" selects fasting readings (type "1"); any other value, null included, selects type
     * "2". The value is passed unchanged to every page.
     */
    String isFrom;

    /**
     * Parallel lists: index i of dayData and YBloodSuger both describe the i-th reading of the
     * response.
     */
    private List<String> dayData = new ArrayList<>();
    private List<Double> YBloodSuger = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_suger_analyze;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlBloodSuger = (LinearLayout) mContentView.findViewById(R.id.ll_blood_suger);
        mRlVp = (RelativeLayout) mContentView.findViewById(R.id.rl_vp);
        mTidIndicator = (TriangleViewPagerIndicator) mContentView.findViewById(R.id.tid_indicator);
        mVpViewPager = (ViewPager) mContentView.findViewById(R.id.vp_viewPager);
        // The arguments must carry "isFrom" and "id"; isFrom is read here, before the request uses
        // it.
        isFrom = getArguments().getString("isFrom");
        getBloodSugerData();
    }

    /**
     * Loads only the first page of 7 records: one chart slot and one indicator tab per reading.
     */
    private void getBloodSugerData() {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getArguments().getString("id"));
        // 1 空腹血糖, 2 餐后血糖
        params.put("type", "empty".equals(isFrom) ? "1" : "2");
        // Only page 1 of 7 is ever requested, matching the 7 chart slots and the 7 visible tabs.
        params.put("pageSize", 7);
        params.put("pageIndex", 1);
        netManger.requestPost(BloodSugerAnalyzeFragment.class,
                "https://api.health-records.example/blood/sugar/list", params, R_BloodSugerDataListBean.class, new XinJsonBodyHttpCallBack<R_BloodSugerDataListBean>() {
                    @Override
                    public void success(R_BloodSugerDataListBean bsbean, String response) {
                        mLoadingDialog.dismiss();
                        // An empty or missing list leaves the fragment without a chart or pager,
                        // but the loading dialog is still dismissed.
                        if (bsbean.list != null && bsbean.list.size() > 0) {
                            for (int i = 0; i < bsbean.list.size(); i++) {
                                // measureTime is parsed with Long.valueOf, so it must be a numeric
                                // string; the label is month and day joined by "/".
                                dayData.add(DateUtils.getMonth(Long.valueOf(bsbean.list.get(i).measureTime)) + "/" + DateUtils.getDayOfMonth(Long.valueOf(bsbean.list.get(i).measureTime)));
                                YBloodSuger.add(bsbean.list.get(i).bloodSugar);
                            }
                            // This is called only after both lists are complete, because
                            // initmRenderer reads dayData.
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

    private void datas(R_BloodSugerDataListBean bsbean) {
        // The renderer is built first, because its x labels come from dayData.
        XYMultipleSeriesRenderer renderer = initmRenderer();
        XYMultipleSeriesDataset pointDataset = new XYMultipleSeriesDataset();
        // The series title is empty and the legend is turned off in initmRenderer.
        XYSeries pointSeries = new XYSeries("");
        // Reading i sits at i + 0.5, the centre of its slot, under its x label.
        for (int i = 0; i < YBloodSuger.size(); i++)
            pointSeries.add(i + 0.5, YBloodSuger.get(i));
        pointDataset.addSeries(pointSeries);
        GraphicalView pointLineView = ChartFactory.getLineChartView(mContext, pointDataset, renderer);
        mLlBloodSuger.addView(pointLineView);
        // getMargins returns the {top, left, bottom, right} array set in initmRenderer, so the
        // pager gets 80 px left, 10 px right and 20 px bottom padding.
        int[] margins = renderer.getMargins();
        // Keeps the pager's columns under the chart's columns.
        mRlVp.setPadding(margins[1], 0, margins[3], 20);
        intIndidcator(bsbean);
    }

    private void intIndidcator(R_BloodSugerDataListBean bsbean) {
        // Every tab title is an empty string: the tabs carry no text, one per reading.
        mTitles = new String[bsbean.list.size()];
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < bsbean.list.size(); i++) {
            mTitles[i] = "";
            ShowBsAndOgResultFragment showBsAndOgResultFragment = new ShowBsAndOgResultFragment();
            Bundle buldle = new Bundle();
            buldle.putString("isFrom", isFrom);
            // Each page gets the same isFrom and its own reading under "bloodsuger".
            buldle.putSerializable("bloodsuger", bsbean.list.get(i));
            showBsAndOgResultFragment.setArguments(buldle);
            mFragmentList.add(showBsAndOgResultFragment);
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        // Seven visible tabs match the 7 x-axis slots, so tab i sits under the point at i + 0.5.
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);
        // The pager starts on tab 0, the first reading in response order.
        mTidIndicator.setViewPager(mVpViewPager, 0);
    }

    /**
     * Fixed ranges: x from 0 to 7, y from 0 to 20 (mmol/L); panning and zooming are off.
     */
    private XYMultipleSeriesRenderer initmRenderer() {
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
        // Clicking stays on while panning and zooming are turned off below.
        mRenderer.setClickEnabled(true);
        mRenderer.setPanEnabled(false);// 不响应拖动事件
        mRenderer.setZoomEnabled(false);
        mRenderer.setFitLegend(true);
        // X轴的表示范围
        mRenderer.setXAxisMin(0);
        // Example: seven readings fill slots centred at 0.5 to 6.5, while three readings use only
        // the three slots on the left.
        mRenderer.setXAxisMax(7);
        //Y轴的表示范围
        mRenderer.setYAxisMin(0);
        // The range never adapts, so a reading above 20 or below 0 falls outside the drawn area.
        mRenderer.setYAxisMax(20);

        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setPointStyle(PointStyle.CIRCLE);
        seriesRenderer.setFillPoints(true);
        seriesRenderer.setDisplayChartValues(true);
        // Each point's value is drawn next to it, in red like the line.
        seriesRenderer.setDisplayChartValuesDistance(10);
        seriesRenderer.setChartValuesSpacing(10f);
        seriesRenderer.setChartValuesTextSize(25f);
        seriesRenderer.setLineWidth(3f);
        seriesRenderer.setColor(Color.parseColor("#ff0000"));
        mRenderer.addSeriesRenderer(seriesRenderer);

        // 设置坐标轴上标签的个数
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);
        for (int i = 0; i < dayData.size(); i++) {
            // Labels use the same i + 0.5 positions as the points in datas, so each date sits
            // under its point.
            mRenderer.addXTextLabel(i + 0.5, dayData.get(i));
        }
        // y labels 2, 4, … 20
        for (int i = 0; i < 10; i++) {
            // Ten labels in steps of 2, from i = 0 giving 2 up to i = 9 giving 20; the origin gets
            // no label.
            mRenderer.addYTextLabel(i * 2 + 2, (i * 2 + 2) + "");
        }
        return mRenderer;
    }
}

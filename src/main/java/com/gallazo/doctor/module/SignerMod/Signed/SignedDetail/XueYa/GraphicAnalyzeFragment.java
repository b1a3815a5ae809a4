/*
 * Shows one resident's latest blood pressure readings as a line chart, with a row of per-reading
 * detail pages beneath it. initView reads the resident id and sends one POST for the first page of
 * seven readings. On success, each reading becomes a date label plus three integers in the
 * parallel lists. datas then draws the chart from those lists, and intIndidcator builds one detail
 * page per reading. The renderer has to be built after the lists are filled, because it reads
 * dayData for its x labels.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BloodPressureBean;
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

public class GraphicAnalyzeFragment extends BaseFragment {
    @Bind(R.id.ll_pressure)
    LinearLayout mLlPressure;
    @Bind(R.id.rl_vp)
    RelativeLayout mRlVp;
    @Bind(R.id.tid_indicator)
    TriangleViewPagerIndicator mTidIndicator;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;

    /**
     * Each initXYSeriesRenderer call overwrites this field. Every series keeps its own instance
     * inside the multi-renderer, so the field ends up holding only the last one.
     */
    private XYSeriesRenderer mSeriesRenderer;

    String[] mTitles;

    List<Fragment> mFragmentList;

    TabPagerAdapter mAdapter;

    /**
     * Parallel lists: index i in each list is the same reading. They are cleared and refilled
     * by each successful response that has readings.
     */
    private List<String> dayData = new ArrayList<>();
    private List<Integer> YDiastolic = new ArrayList<>();
    private List<Integer> YSystolic = new ArrayList<>();
    private List<Integer> YHeartRate = new ArrayList<>();

    /**
     * Resident id read from the arguments under "id". PressureDataActivity fills those arguments
     * from its intent extras.
     */
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graphic_analyze;
    }

    @Override
    protected void initView() {
        id=getArguments().getString("id");
        getPressureData();
    }

    private void getPressureData() {
        mLoadingDialog.show();
        String url = "https://api.health-app.example/blood/pressure/list";
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", id);
        // Seven readings per request matches the x axis span of 0 to 7 and the seven visible
        // indicator tabs.
        params.put("pageSize", 7);
        params.put("pageIndex", 1);

        netManger.requestPost(PressureDataListFragment.class, url, params, R_BloodPressureBean.class, new XinJsonBodyHttpCallBack<R_BloodPressureBean>() {
            @Override
            public void success(R_BloodPressureBean bean, String response) {
                mLoadingDialog.dismiss();
               // A missing or empty list leaves the earlier lists, chart and pager untouched. The
               // lists are cleared only once new readings are in hand.
               if(bean.list!=null&&bean.list.size()>0){
                   dayData.clear();
                   YDiastolic.clear();
                   YSystolic.clear();
                   YHeartRate.clear();
                   for ( int i = 0; i < bean.list.size(); i++) {
                       // Joins DateUtils.getMonth and getDayOfMonth of measureTime with a slash,
                       // so entry i of dayData labels reading i.
                       dayData.add(DateUtils.getMonth(Long.valueOf(bean.list.get(i).measureTime)) + "/" + DateUtils.getDayOfMonth(Long.valueOf(bean.list.get(i).measureTime)));
                       YDiastolic.add(bean.list.get(i).diastolicBloodPressure);
                       YSystolic.add(bean.list.get(i).systolicBloodPressure);
                       YHeartRate.add(bean.list.get(i).heartRate);
                   }
                   datas(bean);
               }


            }

            @Override
            public void failed(int errno, String errormsg) {
                // The toast says the data could not be fetched. The chart stays empty and no retry
                // follows.
                UIUtils.showShortToast("数据获取失败");
                mLoadingDialog.dismiss();
            }
        });

    }

    private void datas(R_BloodPressureBean bean) {
        XYMultipleSeriesRenderer pointTodayRenderer = initmRenderer(0.0);
        // Series renderers pair with dataset series by index. By the addSeries order below, this
        // first color goes to systolic, the second to diastolic and the third to heart rate.
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#fe3c30")));
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#fc8204")));
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#7ffc03")));


        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

        XYSeries mSeriesDiastolic = new XYSeries("");
        XYSeries mSeriesSystolic = new XYSeries("");
        XYSeries mSeriesHeartRate = new XYSeries("");


        // Reading i is placed at x = i + 0.5, the centre of its unit slot. For example, the third
        // reading (i = 2) is drawn at 2.5, directly above its date label.
        for (int i = 0; i < YDiastolic.size(); i++) {
            mSeriesDiastolic.add(0.5 + i, YDiastolic.get(i));
        }
        for (int i = 0; i < YSystolic.size(); i++) {
            mSeriesSystolic.add(0.5 + i, YSystolic.get(i));
        }
        for (int i = 0; i < YHeartRate.size(); i++) {
            mSeriesHeartRate.add(0.5 + i, YHeartRate.get(i));
        }

        mDataset.addSeries(mSeriesSystolic);
        mDataset.addSeries(mSeriesDiastolic);
        mDataset.addSeries(mSeriesHeartRate);
        GraphicalView chartView = ChartFactory.getLineChartView(mContext, mDataset, pointTodayRenderer);
        mLlPressure.addView(chartView);
        // Margins come back as top, left, bottom, right. The pager therefore gets the chart's 80
        // left and 10 right as padding, plus 20 at the bottom, which lines it up with the plot
        // area.
        int[] margins = pointTodayRenderer.getMargins();
        mRlVp.setPadding(margins[1], 0, margins[3], 20);
        intIndidcator(bean);

    }

    /**
     * Builds one ShowPressureResultFragment per reading and stores the reading under the
     * "pressure" key, which that fragment reads back. It then hooks the pages into the pager and
     * the triangle indicator.
     */
    private void intIndidcator(R_BloodPressureBean bean) {
        mTitles=new String[bean.list.size()];
        mFragmentList = new ArrayList<>();
        for (int i=0 ;i<bean.list.size();i++) {
            mTitles[i] = "";
            ShowPressureResultFragment showPressureResultFragment = new ShowPressureResultFragment();
            Bundle buldle = new Bundle();
            buldle.putSerializable("pressure", bean.list.get(i));
            showPressureResultFragment.setArguments(buldle);
            mFragmentList.add(showPressureResultFragment);
        }
        // The child fragment manager is needed because these pages live inside this fragment,
        // which is itself a pager page.
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);
        // The pager needs its adapter before the indicator attaches to it. Index 0 starts the
        // indicator on the first reading.
        mTidIndicator.setViewPager(mVpViewPager, 0);
    }


    /**
     * Builds the shared chart settings: fixed axes of 0 to 7 across and 0 to 200 up, no pan, zoom
     * or legend, and text labels in place of automatic ones.
     */
    private XYMultipleSeriesRenderer initmRenderer(double faxValue) {
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#42a6b9"));
        mRenderer.setLabelsTextSize(30);
        mRenderer.setXLabelsColor(Color.parseColor("#000000"));
        mRenderer.setYLabelsColor(0, Color.parseColor("#000000"));

        // The 80 on the left leaves room for the right-aligned y labels.
        mRenderer.setMargins(new int[]{0, 80, 0, 10});

        mRenderer.setZoomButtonsVisible(false);//缩放按钮
        mRenderer.setPointSize(8);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsPadding(6);
        mRenderer.setShowLegend(false);
        mRenderer.setClickEnabled(true);
        mRenderer.setPanEnabled(false);//支持拖动轴与图移动
        mRenderer.setZoomEnabled(false);//支持xy轴同时缩放
        mRenderer.setFitLegend(true);
        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(7);
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(200);
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);
        // Depends on dayData already being filled. Called before any readings arrive, it would
        // leave the x axis without labels.
        for (int i = 0; i < dayData.size(); i++) {
            mRenderer.addXTextLabel(i + 0.5, dayData.get(i));
        }

        // Ten y labels run from 20 to 200 in steps of 20: i = 0 gives 20 and i = 9 gives 200, the
        // axis maximum.
        for (int i = 0; i < 10; i++) {
            mRenderer.addYTextLabel((i * 20 + 20), (i * 20 + 20) + "");
        }
        return mRenderer;
    }

    /**
     * Creates a fresh series style in the given color, with filled circles and each value drawn
     * next to its point.
     */
    private XYSeriesRenderer initXYSeriesRenderer(int color) {
        mSeriesRenderer = new XYSeriesRenderer();
        mSeriesRenderer.setPointStyle(PointStyle.CIRCLE);
        mSeriesRenderer.setFillPoints(true);
        mSeriesRenderer.setDisplayChartValues(true);
        mSeriesRenderer.setDisplayChartValuesDistance(10);
        mSeriesRenderer.setChartValuesSpacing(10f);//点跟值之间的间隔
        mSeriesRenderer.setChartValuesTextSize(25);//点的字体大小
        mSeriesRenderer.setLineWidth(3);
        mSeriesRenderer.setColor(color);
        return mSeriesRenderer;
    }

}

/*
 * Hosts the blood pressure screen, a two-tab pager with the chart fragment first and the paged
 * list second. initView wires the back button and then builds the tabs. Both fragments receive the
 * activity's intent extras as their arguments, so the "id" they read must come in the launching
 * intent.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:血压数据
 */
public class PressureDataActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;

    /**
     * Kept in step with mTitles: index 0 is the chart and index 1 is the list.
     */
    List<Fragment> mFragmentList;

    String[] mTitles;

    TabPagerAdapter mAdapter;
    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_pressure_date;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initTable();
    }

    private void initTable() {
        // Fixed mode shows both tabs at once, sharing the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList=new ArrayList<>();
        GraphicAnalyzeFragment graphicAnalyzeFragment=new GraphicAnalyzeFragment();
        graphicAnalyzeFragment.setArguments(getIntent().getExtras());
        PressureDataListFragment pressureDataListFragment=new PressureDataListFragment();
        pressureDataListFragment.setArguments(getIntent().getExtras());
        mFragmentList.add(graphicAnalyzeFragment);
        mFragmentList.add(pressureDataListFragment);
        mTitles =new String[]{"图形分析","列表记录"};
        mAdapter=new TabPagerAdapter(getSupportFragmentManager(),mFragmentList, mTitles);
        mVpViewPager.setAdapter(mAdapter);
        // Runs after setAdapter, so the tab layout can build its two tabs from the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

/*
 * Builds a blood-sugar screen for one resident with two swipeable tabs. initView first looks up
 * the title bar, the tabs and the pager. It then sets the title from the intent's "isFrom" extra
 * and fills the pager; both helpers need the views to be found first. Each of the two fragments
 * gets the activity's intent extras as its arguments, so both query the same resident and reading
 * type.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueTang;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖数据: two tabs, chart analysis and list records. Both get the activity's intent extras,
 * "id" (resident appUserId) and "isFrom" ("empty" fasting, "after" post-meal).
 */
public class BloodSugerDataActivity extends BaseActivity {
    TitleBar mTitleBar;
    TabLayout mTabLayout;
    ViewPager mVpViewPager;
    List<Fragment> mFragmentList;
    TabPagerAdapter mAdapter;
    String[] mTitles;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_blood_suger;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mVpViewPager = (ViewPager) findViewById(R.id.vp_viewPager);
        initTitleBar();
        initTable();
    }

    private void initTable() {
        // Fixed mode spreads the two tabs evenly across the bar instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        BloodSugerAnalyzeFragment bloodSugerAnalyzeFragment = new BloodSugerAnalyzeFragment();
        bloodSugerAnalyzeFragment.setArguments(getIntent().getExtras());
        BloodSugerDataListFragment bloodSugerDataListFragment = new BloodSugerDataListFragment();
        bloodSugerDataListFragment.setArguments(getIntent().getExtras());

        mFragmentList.add(bloodSugerAnalyzeFragment);
        mFragmentList.add(bloodSugerDataListFragment);
        // mTitles is indexed like mFragmentList, so the analysis page is tab 0 and the record list
        // is tab 1. setupWithViewPager reads these titles back through the adapter's getPageTitle.
        mTitles = new String[]{"图形分析", "列表记录"};

        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mVpViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    private void initTitleBar() {
        // Any "isFrom" value other than "empty", including a missing one, gives the post-meal
        // title. The intent is expected to carry extras.
        mTitleBar.setCenterText("empty".equals(getIntent().getExtras().getString("isFrom")) ? "空腹血糖数据" : "餐后血糖数据");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

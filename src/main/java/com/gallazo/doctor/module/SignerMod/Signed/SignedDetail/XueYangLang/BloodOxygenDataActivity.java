/*
 * Hosts two swipeable tabs for one resident's blood-oxygen data, a chart page and a paged list,
 * under a title bar whose back control closes the screen. initView wires the title bar first, then
 * builds the pager and links the tab strip to it.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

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

public class BloodOxygenDataActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    List<Fragment> mFragmentList;
    TabPagerAdapter mAdapter;
    String[] mTitles;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_blood_oxyen;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initTable();

    }

    private void initTable() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        BloodOxygenAnalyzeFragment bloodOxygenAnalyzeFragment = new BloodOxygenAnalyzeFragment();
        // Both pages receive the intent extras as arguments and read the resident "id" from them,
        // so the launching intent must carry it.
        bloodOxygenAnalyzeFragment.setArguments(getIntent().getExtras());
        BloodOxygenDataListFragment bloodOxygenDataListFragment = new BloodOxygenDataListFragment();
        bloodOxygenDataListFragment.setArguments(getIntent().getExtras());

        mFragmentList.add(bloodOxygenAnalyzeFragment);
        mFragmentList.add(bloodOxygenDataListFragment);
        // Tab titles, "graph analysis" and "list records", in the same order as mFragmentList.
        mTitles = new String[]{"图形分析", "列表记录"};

        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mVpViewPager.setAdapter(mAdapter);

        // Runs after setAdapter so TabLayout can build its tabs from the pager's adapter.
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

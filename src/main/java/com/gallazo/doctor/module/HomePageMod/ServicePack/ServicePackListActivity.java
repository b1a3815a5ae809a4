/*
 * Lists service packages in two tabs and offers a menu for adding a package or opening orders.
 * initView wires the title bar's buttons, then builds a pager of two fragments whose order matches
 * the titles array and ties the tab strip to it. The right title button opens
 * ServicePackPopupWindow, whose callback picks the next screen from a type string.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ServicePackListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    /**
     * mFragmentList and mTitles are paired by index: position 0 is YiServicePackListFragment and
     * position 1 is WeiServicePackListFragment, so a new tab needs both lists changed together.
     */
    List<Fragment> mFragmentList;
    String[] mTitles;
    TabPagerAdapter mAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack;
    }

    @Override
    protected void initView() {
        initTitle();
        initTable();
    }

    private void initTable() {
        // Fixed mode spreads the two tabs across the full width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        YiServicePackListFragment fragment1 = new YiServicePackListFragment();
        WeiServicePackListFragment fragment2 = new WeiServicePackListFragment();
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mTitles = new String[]{"已发布", "未发布"};
        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mVpViewPager.setAdapter(mAdapter);
        // This comes after setAdapter so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView();
            }
        });
    }

    private void popView() {
        ServicePackPopupWindow popupWindow = new ServicePackPopupWindow(this, new ServicePackPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(String type) {
                // Only "add" and "mydd" are handled, and any other type does nothing; "add" opens
                // AddServicePackActivity with no bean, unlike the edit path on the details screen.
                if ("add".equals(type)) {
                    UIUtils.openActivity(mContext, AddServicePackActivity.class);
                } else if ("mydd".equals(type)) {
                    UIUtils.openActivity(mContext, OrderListActivity.class);
                }
            }
        });
        // The popup is anchored to the title bar's right icon, the view whose click opened it.
        popupWindow.showPopupWindow(mTitleBar.getmIvRight());
    }
}

/*
 * Maps each pager position to the fragment and the title at the same index; both are kept by
 * reference from the constructor. getCount follows the fragment list, so titles must be at least
 * as long, as with the two tabs in BloodSugerDataActivity.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment + 标题的 ViewPager 适配器（Fragment 一直保留）。
 * 与 TabFragmentPagerAdapter 相同，只是父类不同。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

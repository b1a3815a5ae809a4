/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager by position. The list and
 * the titles array are stored as passed, not copied. getCount comes from the list alone, so titles
 * needs an entry for every fragment.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment + 标题的 ViewPager 适配器（离开的页面会销毁 Fragment，适合重新创建页面的场景）。
 * 与 TabPagerAdapter 相同，只是父类不同。
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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

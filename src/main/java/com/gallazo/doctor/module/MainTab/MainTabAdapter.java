/*
 * Keeps one fragment per bottom-bar item in a single container and switches between them with show
 * and hide, so a fragment is added once and afterwards only hidden. setup shows index 0 and only
 * then registers itself as the bar's listener. User taps arrive through onItemSelected and
 * switches from code arrive through tiaoZhuan. Both end in showTab, which records currentTab, runs
 * the transaction at once and then posts ChangeTableEvent.
 */
package com.gallazo.doctor.module.MainTab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.module.JZYYMod.DateFragment;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.ui.mainstructure.BottomBarLayout1;

import java.util.List;

/**
 * 主界面底部导航与fragment的绑定：切换时显示/隐藏容器中的fragment，更新导航栏，
 * 并发送ChangeTableEvent(witch = 选中的下标)
 */
public class MainTabAdapter implements BottomBarLayout1.OnItemSelectedListener {

    private FragmentActivity mActivity;
    private List<Fragment> fragments;
    private int containerId;
    private BottomBarLayout1 bottomBar;

    /**
     * 当前显示的fragment下标，-1表示还没有显示
     */
    public int currentTab = -1;

    public MainTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, BottomBarLayout1 bottomBar) {
        this.mActivity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.bottomBar = bottomBar;
    }

    /**
     * 默认显示第一个fragment，并监听导航栏的点击
     */
    public void setup() {
        showTab(0);
        // This runs before the listener is registered, so selecting the initial item cannot reach
        // onItemSelected.
        bottomBar.setCurrentItem(0);
        bottomBar.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(int position) {
        // 点击当前已选中的tab不做处理
        if (position != currentTab) {
            showTab(position);
        }
    }

    /**
     * 代码中切换tab
     *
     * @param tab 主tab下标
     * @param sub 子页面下标，-1表示不指定
     */
    public void tiaoZhuan(int tab, int sub) {
        if (tab != currentTab) {
            showTab(tab);
        }
        // It runs even when tab is already current, so the bar always matches a switch made from
        // code.
        bottomBar.setCurrentItem(tab);
        // Only tab 2 with sub 1 has a sub-page action, and fragments.get(2) must be a DateFragment
        // or the cast throws ClassCastException.
        if (tab == 2 && sub == 1) {
            ((DateFragment) fragments.get(2)).jinRiYuYue();
        }
    }

    private void showTab(int index) {
        currentTab = index;
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        // Example: with 4 fragments and index 1, fragment 1 is added if needed and shown.
        // Fragments 0, 2 and 3 are hidden only if already added; one never shown stays unadded.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that such a switch is not kept in that saved state.
        ft.commitAllowingStateLoss();
        // 执行事务，保证新加入的fragment在收到切换事件前已创建
        mActivity.getSupportFragmentManager().executePendingTransactions();

        // The event is posted after the transaction has executed, so subscribers see currentTab
        // already set to index.
        ChangeTableEvent event = new ChangeTableEvent();
        event.witch = index;
        BusProvider.getBus().post(event);
    }
}

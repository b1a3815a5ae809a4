/*
 * Hosts the appointment screen, a header avatar above three tabbed reservation lists paged by a
 * ViewPager. initView shows the avatar, then builds the tabs only for a logged-in user whose
 * approval type is "1", otherwise calling showGoToDoctorDialog1 or opening LoginActivity. The
 * witch field carries the tab to open from jinRiYuYue to initTable, and Otto events refresh the
 * avatar or, for table index 2, rerun initView.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.TabFragmentPagerAdapter;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends BaseFragment {
    @Bind(R.id.iv_title_left)
    SimpleDraweeView mIvTitleLeft;
    @Bind(R.id.ll_title_left)
    LinearLayout mTitleLeft;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    List<Fragment> mFragmentList;
    String[] mTitles;
    TabFragmentPagerAdapter mAdapter;

    /**
     * Index into mFragmentList of the tab to show: 0 is the first, 1 the second and 2 the third,
     * in the same order as mTitles.
     */
    private int witch = 0;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date;
    }

    @Override
    protected void initView() {
        showHeader();
        // A missing user id means nobody is logged in, so no tabs are built and the login screen
        // opens instead.
        if ((PreferencesUtils.getString(mContext, "appUserId")) != null) {
            if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                initTable();
            } else {
                showGoToDoctorDialog1();
            }
        } else {
            UIUtils.openActivity(mContext, LoginActivity.class);
        }
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到个人中心界面
                isLoginAndDoctor(PersonInfoResetActivity.class, false);
            }
        });
    }

    /**
     * @des 初始化tableLayout
     */
    private void initTable() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Each call builds fresh list fragments and a new adapter, so a rerun through changeTable
        // replaces the previous pages rather than reusing them.
        mFragmentList = new ArrayList<>();
        ZZYYueFragment zzyYueFragment = new ZZYYueFragment();
        YYYueFragment yyYueFragment = new YYYueFragment();
        JSYYueFragment jsyYueFragment = new JSYYueFragment();
        mFragmentList.add(zzyYueFragment);
        mFragmentList.add(yyYueFragment);
        mFragmentList.add(jsyYueFragment);
        mTitles = new String[]{"正在预约", "已预约", "结束的预约"};
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        // With three pages, a limit of 2 keeps both other pages alive from any tab, even from the
        // first or last one.
        mVpViewPager.setOffscreenPageLimit(2);// 三个列表都保留，才能收到移动预约的事件
        mVpViewPager.setAdapter(mAdapter);
        mVpViewPager.setCurrentItem(witch);
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    /**
     * Selects the second tab (index 1). If the pager is not bound yet, only witch is stored and
     * initTable applies it later; otherwise the pager switches now and the tabs are linked to it
     * again.
     */
    public void jinRiYuYue() {
        witch = 1;
        if (mVpViewPager != null) {
            mVpViewPager.setCurrentItem(witch);
            mTabLayout.setupWithViewPager(mVpViewPager);
        }
    }

    private void showHeader() {
        if (mContext != null) {
            String header_url = PreferencesUtils.getString(mContext, "appUserHeader");
            if (header_url != null) {
                mIvTitleLeft.setImageURI(Uri.parse(header_url));
            } else {
                // Without a saved header URL the image URI is cleared and a default icon is set as
                // the background instead.
                mIvTitleLeft.setImageURI("");
                mIvTitleLeft.setBackgroundResource(R.drawable.home_navigationbar_icon_mine);
            }
        }
    }

    @Subscribe
    public void finishLogin(FinishLoginEvent event) {
        showHeader();
    }

    @Subscribe
    public void changeTable(ChangeTableEvent event) {
        // Only the event with witch 2 rebuilds the screen; other indices are ignored here.
        if (event.witch == 2) {
            initView();
        }
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        showHeader();
    }

    @Subscribe
    public void updataHead(UpdataHeadEvent event) {
        showHeader();
    }

}

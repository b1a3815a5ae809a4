/*
 * Shows the contact list screen: a title bar whose back button finishes the activity, and a
 * container filled with XContactListFragment.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk;

import android.view.View;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * 在线沟通：签约居民通讯录（XContactListFragment）
 */
public class OnLineTalkActivity extends BaseActivity {

    private TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_online_talk;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace, rather than add, keeps a single contact fragment in fl_online_talk_container
        // even if initView runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_online_talk_container, new XContactListFragment())
                .commit();
    }
}

/*
 * Displays a fixed layout whose only behavior is the back area of the title bar, which finishes
 * the activity. initView wires that area and does nothing else.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class LinePayActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_linepay;
    }

    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

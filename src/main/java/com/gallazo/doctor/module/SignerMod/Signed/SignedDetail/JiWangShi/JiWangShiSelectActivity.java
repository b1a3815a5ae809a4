/*
 * Lets the user pick one history type from the dictionary list in the "list" extra, then opens
 * JiWangShiMiaoShuActivity for it. Selection is single-choice: each item's isSelect flag and
 * toNext are kept in step, and the first item is chosen by default. The screen closes itself when
 * FinishJiWangShiSelectEvent arrives, which the detail screen posts after a successful save.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiWangShiAdapter;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.response.R_DictionaryBean;
import com.gallazo.doctor.eventbus.FinishJiWangShiSelectEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

public class JiWangShiSelectActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.lv_jiwangshi_select)
    ListView mListView;
    /**
     * Dictionary response from the launching intent; its list items are changed in place to carry
     * the selection flags the adapter reads.
     */
    R_DictionaryBean mFrom;
    JiWangShiAdapter adapter;
    /**
     * Item handed to the detail screen; it stays null when the list is absent or empty.
     */
    DictionaryBean toNext;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_jiwangshi_select;
    }

    @Override
    protected void initView() {
        initTitle();
        mFrom = (R_DictionaryBean) getIntent().getExtras().getSerializable("list");

        if (mFrom != null && mFrom.list != null) {

            for (int i = 0; i < mFrom.list.size(); i++) {
                // Preselecting the first item gives the right button a type to pass even if no row
                // is tapped; for three items the flags end as true, false, false.
                if (i == 0) {
                    mFrom.list.get(0).isSelect = true;
                    toNext = mFrom.list.get(0);
                } else {
                    mFrom.list.get(i).isSelect = false;
                }
            }
            adapter = new JiWangShiAdapter(mContext, mFrom.list, R.layout.sig_item_lable_setting);
            mListView.setAdapter(adapter);
        }


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps exactly one row
                // selected, and the refresh below redraws the rows.
                for (DictionaryBean item : mFrom.list) {
                    item.isSelect = false;
                }
                mFrom.list.get(position).isSelect = true;
                toNext = mFrom.list.get(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", toNext);
                // The resident id is passed through unchanged so the detail screen can send it
                // with the new entry.
                bundle.putString("id", getIntent().getExtras().getString("id"));
                UIUtils.openActivity(mContext, JiWangShiMiaoShuActivity.class, bundle);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Otto delivers this when the detail screen posts the event after a save, closing the list
     * behind it.
     */
    @Subscribe
    public void finishMe(FinishJiWangShiSelectEvent e) {
        finish();
    }
}

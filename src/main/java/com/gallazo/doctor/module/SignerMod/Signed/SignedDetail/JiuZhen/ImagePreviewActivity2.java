/*
 * Full-screen pager over a list of image strings, opened at a given index. startPreview packs the
 * list and index into the intent. initView lays the window out under the status bar, wires the
 * back button and builds the pager from those extras. It also keeps the "n/total" counter in the
 * title in step with page changes. switchBarVisibility toggles the top bars together and flips
 * isShowBar for the next call.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.SimpleFragmentAdapter2;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.imageselector.widget.PreviewViewPager;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity2 extends BaseActivity {
    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String EXTRA_POSITION = "position";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.preview_pager)
    PreviewViewPager mPreviewPager;
    @Bind(R.id.bar_layout)
    LinearLayout mBarLayout;


    SimpleFragmentAdapter2 mAdapter;
    private List<String> images = new ArrayList<>();
    /**
     * True while the top bars are visible; each switchBarVisibility call inverts it.
     */
    private boolean isShowBar = true;
    int position;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_image_preview2;
    }

    public static void startPreview(Activity context, List<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity2.class);
        // The cast requires callers to pass an ArrayList; it is stored as a serializable extra
        // that initPager reads back.
        intent.putExtra(EXTRA_PREVIEW_LIST, (ArrayList<String>) images);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        // These flags let the window draw under the status bar, which is why the bar layout is
        // then padded down by the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBarLayout.setPadding(0, AppUtils.getStatusBarHeight(mContext), 0, 0);
        initTitleBar();
        initPager();
        registerListener();
    }


    private void initPager() {
        images.addAll((List<String>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST));
        // When the extra is missing the pager opens on index 1, not 0.
        position = getIntent().getIntExtra(EXTRA_POSITION, 1);
        mAdapter = new SimpleFragmentAdapter2(getSupportFragmentManager(), images);
        mPreviewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        mPreviewPager.setAdapter(mAdapter);
        mPreviewPager.setCurrentItem(position);
        // The index is zero-based and the counter one-based: index 2 of five images shows "3/5".
        mTitleBar.mTvCenter.setText((position + 1) + "/" + images.size());
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void registerListener() {
        mPreviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the position field, so the field keeps the starting index
                // and only the title text changes.
                mTitleBar.mTvCenter.setText((position + 1) + "/" + images.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void switchBarVisibility() {
        // Both bars follow isShowBar's value before it is flipped: true hides them, false shows
        // them.
        mBarLayout.setVisibility(isShowBar ? View.GONE : View.VISIBLE);
        mTitleBar.setVisibility(!isShowBar ? View.VISIBLE : View.GONE);
        if (isShowBar) {
            // hideStatusBar and showStatusBar only set the title bar's visibility again; the
            // system status bar is not changed.
            hideStatusBar();
        } else {
            showStatusBar();
        }
        isShowBar = !isShowBar;
    }

    private void hideStatusBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    private void showStatusBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

}

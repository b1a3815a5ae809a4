/*
 * Horizontal strip that holds one empty, clickable, equal-width View per ViewPager page, plus a
 * small filled triangle at the bottom of the selected slot. setViewPager builds the tabs and
 * subscribes to page scrolls. onSizeChanged derives the tab width and triangle geometry from the
 * view width. scroll turns a page position plus fraction into the triangle's x offset, and scrolls
 * the whole strip once the selection passes the last visible slot. dispatchDraw paints the
 * triangle after the children.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager 指示器：每页一个等宽的 tab（可见 mVisibleTabCount 个），
 * 在选中 tab 的底部中间画一个三角形，滑动时三角形跟随，超过可见个数时整体滚动。
 */
public class TriangleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_TRIANGLE = Color.parseColor("#42a6b9");
    /**
     * 三角形底边宽度占 tab 宽度的比例
     */
    private static final float RADIO_TRIANGLE_WIDTH = 1 / 6F;

    private Paint mPaint;
    private Path mPath;
    /**
     * Triangle base in px, a sixth of mTabWidth. The height is half of it.
     */
    private int mTriangleWidth;
    private int mTriangleHeight;
    /**
     * X offset that centers the triangle inside the first tab.
     */
    private int mInitTranslationX;
    /**
     * Triangle shift in px from the first tab, equal to mTabWidth * (position + offset).
     */
    private float mTranslationX;
    /**
     * onSizeChanged divides the view width by this, so it must be nonzero and set before the first
     * size pass.
     */
    private int mVisibleTabCount = 4;
    /**
     * Stays 0 until the first onSizeChanged.
     */
    private int mTabWidth;
    private ViewPager mViewPager;

    public TriangleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public TriangleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(COLOR_TRIANGLE);
        mPaint.setStyle(Paint.Style.FILL);
        // CornerPathEffect(3) rounds the triangle's corners with a 3 px radius.
        mPaint.setPathEffect(new CornerPathEffect(3));
        setWillNotDraw(false);
    }

    /**
     * 一屏显示的 tab 个数
     */
    public void setVisibleTabCount(int count) {
        mVisibleTabCount = count;
    }

    /**
     * 每页生成一个 tab，并跟随 ViewPager 的滑动
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        removeAllViews();
        // A ViewPager without an adapter produces no tabs.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            View tab = new View(getContext());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Uses the current mTabWidth, which is 0 before the first size pass. onSizeChanged
            // rewrites each child's width once the size is known.
            addView(tab, new LayoutParams(mTabWidth, LayoutParams.MATCH_PARENT));
        }
        // Adds a new listener on every call, so calling setViewPager again on the same pager
        // registers another one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page and positionOffset its 0-1 fraction toward the next
                // page, so the triangle slides continuously during a swipe.
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(pos);
        // Places the triangle at pos at once, without waiting for the pager's first
        // onPageScrolled.
        scroll(pos, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: width 1080 with 4 visible tabs gives 270 px per tab.
        mTabWidth = w / mVisibleTabCount;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = mTabWidth;
        }
        // A 270 px tab gives a 45 px base and a 22 px height (45 / 2). mInitTranslationX is then
        // 135 - 22 = 113, which centers the base in the first tab.
        mTriangleWidth = (int) (mTabWidth * RADIO_TRIANGLE_WIDTH);
        mTriangleHeight = mTriangleWidth / 2;
        mInitTranslationX = mTabWidth / 2 - mTriangleWidth / 2;
        mPath = new Path();
        // The path runs from (0,0) to (width,0) and up to the apex at (width/2, -height), so the
        // base lies on y = 0 and the tip points up.
        mPath.moveTo(0, 0);
        mPath.lineTo(mTriangleWidth, 0);
        mPath.lineTo(mTriangleWidth / 2, -mTriangleHeight);
        mPath.close();
        if (mViewPager != null) {
            // Reapplies the current page with the new tab width, because mTranslationX and the
            // strip scroll are stored in pixels.
            scroll(mViewPager.getCurrentItem(), 0);
        }
        // Child widths were changed through their LayoutParams, so a layout pass is requested to
        // apply them.
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPath == null) {
            return;
        }
        canvas.save();
        // Moves the origin to the selected slot and one pixel below the bottom edge. The path's
        // negative y then puts the triangle just above that line. Because this runs in content
        // coordinates, the strip's scrollTo moves the triangle together with the tabs.
        canvas.translate(mInitTranslationX + mTranslationX, getHeight() + 1);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    /**
     * 三角形移到 position + offset 处；超过可见个数时整体左移
     */
    private void scroll(int position, float offset) {
        // With 270 px tabs, position 1 and offset 0.5 give 405 px.
        mTranslationX = mTabWidth * (position + offset);
        int childCount = getChildCount();
        // The strip scrolls only when there are more tabs than visible slots and the selection has
        // reached the last visible slot.
        if (childCount > mVisibleTabCount && position >= mVisibleTabCount - 1) {
            // Capped so the strip never scrolls past the last tab. With 4 visible slots and 6
            // tabs, position 3 gives min(0, 2) = 0 and position 5 gives min(2, 2) = 2.
            int scrollTabs = Math.min(position - (mVisibleTabCount - 1), childCount - mVisibleTabCount);
            // The fraction is added only while more tabs remain to the right. Position 4 with
            // offset 0.5 scrolls 1.5 tabs. At position 5 the fraction is dropped, so the strip
            // stops exactly at the end.
            float extra = position - (mVisibleTabCount - 1) < childCount - mVisibleTabCount ? offset : 0;
            scrollTo((int) ((scrollTabs + extra) * mTabWidth), 0);
        } else {
            scrollTo(0, 0);
        }
        invalidate();
    }
}

/*
 * Builds a horizontal bar of equal-width tabs, each an icon above a label, from a TabEntity list.
 * setTabList rebuilds every child view and fills icon and text lists that run parallel to the tab
 * list. setCurrentItem walks those lists and sets each tab's icon and colour, while getCurrentItem
 * reports the last position stored.
 */
package com.zentaria.androiddvllibrary.ui.mainstructure;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每个 TabEntity 一个等宽的 图标+文字 项。
 * 点击某项：切换为选中样式并回调 OnItemSelectedListener.onItemSelected(position)。
 * setCurrentItem(position)：只切换选中样式，不回调。
 */
public class BottomBarLayout1 extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    /**
     * Parallel lists: entry i of iconViews and of textViews belongs to entry i of tabList.
     */
    private List<TabEntity> tabList = new ArrayList<TabEntity>();
    private List<ImageView> iconViews = new ArrayList<ImageView>();
    private List<TextView> textViews = new ArrayList<TextView>();
    /**
     * -1 means nothing is selected, the state after each setTabList.
     */
    private int currentItem = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout1(Context context) {
        this(context, null);
    }

    public BottomBarLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * A colour change reaches existing tabs only at the next setCurrentItem or setTabList.
     */
    public void setNormalTextColor(int color) {
        normalTextColor = color;
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * 按 tab 列表生成导航项，默认都是未选中样式
     */
    public void setTabList(List<TabEntity> list) {
        // The list is kept by reference; setCurrentItem loops over its size and indexes the view
        // lists with it, so its length must not change after this call.
        tabList = list;
        removeAllViews();
        iconViews.clear();
        textViews.clear();
        currentItem = -1;
        // Sizes are given in dp and turned into pixels; at density 3 the 4 dp padding becomes 12
        // px and the 24 dp icon becomes 72 px square.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i lets each click listener keep its own tab position.
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, (int) (4 * density), 0, (int) (4 * density));

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(list.get(i).getNormalIconId());
            item.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));

            TextView text = new TextView(getContext());
            text.setText(list.get(i).getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setTextColor(normalTextColor);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(position);
                    }
                }
            });
            iconViews.add(icon);
            textViews.add(text);
            // Width 0 with weight 1 splits the bar equally, so four tabs each take a quarter of
            // it.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 选中 position 项（图标和文字颜色），其余恢复未选中
     */
    public void setCurrentItem(int position) {
        currentItem = position;
        // A position outside the list selects nothing but is still stored as currentItem.
        for (int i = 0; i < tabList.size(); i++) {
            boolean selected = i == position;
            iconViews.get(i).setImageResource(selected ? tabList.get(i).getSelectIconId() : tabList.get(i).getNormalIconId());
            textViews.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}

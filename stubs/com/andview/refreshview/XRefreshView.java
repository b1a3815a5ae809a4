/*
 * Stand-in for XRefreshView (com.andview.refreshview.XRefreshView): a vertical LinearLayout that
 * holds the list (the AbsListView child from the layout) between a header and a footer text.
 * Pull-down on a list at its top past a threshold, or startRefresh() from code, calls
 * onRefresh(true) until stopRefresh(); showing the last data row (by scrolling, or because the
 * list fits on screen) calls onLoadMore(false) until stopLoadMore(), unless setLoadComplete(true).
 * Either part only works while enabled. The app's scroll listener is chained to the list's.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }
    }

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float refreshDistance;
    private AbsListView content;
    private XRefreshViewListener listener;
    private AbsListView.OnScrollListener appScrollListener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean autoRefresh;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private long lastRefreshTime = -1;
    /** Row count when load-more last fired, so a layout alone does not fire it twice. */
    private int lastLoadCount = -1;

    private float downY;
    private boolean pulling;
    private float pullDistance;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 60 * density;
        int pad = (int) (12 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(GONE);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContent();
    }

    private void attachContent() {
        if (content != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only an AbsListView child becomes the content. The real view also takes other
            // children, such as a RecyclerView or a ScrollView. Here any other child gets no
            // load-more detection and always counts as scrolled to the top.
            if (child instanceof AbsListView) {
                content = (AbsListView) child;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
                break;
            }
        }
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            content.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (appScrollListener != null) {
                        appScrollListener.onScrollStateChanged(view, scrollState);
                    }
                    if (scrollState == SCROLL_STATE_IDLE) {
                        checkLoadMore(view.getFirstVisiblePosition(), view.getChildCount(), view.getCount(), true);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (appScrollListener != null) {
                        appScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount, false);
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        this.appScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable && !refreshing) {
            header.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        // The flag is stored but never read, so it changes nothing in this stub. The real view
        // uses it to decide whether the header and content still move under a pull while pull
        // refresh is off.
        moveHeadWhenDisablePullRefresh = moveHead;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh && isAttachedToWindow()) {
            postStartRefresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            postStartRefresh();
        }
    }

    private void postStartRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /** Starts a refresh from code, as a pull-down released past the threshold does. */
    public void startRefresh() {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        lastRefreshTime = System.currentTimeMillis();
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (!complete) {
            lastLoadCount = -1;
        } else {
            loadingMore = false;
        }
        updateFooter();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void updateFooter() {
        if (pullLoadEnable && loadComplete) {
            footer.setText("没有更多数据了");
            footer.setVisibility(VISIBLE);
        } else if (pullLoadEnable && loadingMore) {
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    /** Number of data rows in the list, leaving out header and footer views. */
    private int dataCount() {
        Adapter adapter = content == null ? null : content.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void checkLoadMore(int first, int visible, int total, boolean byUser) {
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing || listener == null) {
            return;
        }
        if (total == 0 || first + visible < total || dataCount() == 0) {
            return;
        }
        if (!byUser && total == lastLoadCount) {
            return;
        }
        lastLoadCount = total;
        loadingMore = true;
        updateFooter();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && loadingMore) {
                    listener.onLoadMore(false);
                }
            }
        });
    }

    private boolean contentAtTop() {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullRefreshEnable && !refreshing && !loadingMore
                        && ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the header text follows the finger, and the list is never dragged down. The
                // real view moves its header and content with the pull.
                pullDistance = Math.max(0, event.getY() - downY) / 2;
                String text = pullDistance >= refreshDistance ? "松开刷新" : "下拉刷新";
                if (lastRefreshTime > 0) {
                    text += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastRefreshTime));
                }
                header.setText(text);
                header.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (listener != null) {
                    listener.onRelease(pullDistance);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= refreshDistance) {
                    startRefresh();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                pullDistance = 0;
                return true;
            default:
                return true;
        }
    }
}

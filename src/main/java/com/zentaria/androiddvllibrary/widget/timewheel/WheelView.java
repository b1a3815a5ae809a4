/*
 * Custom View that draws a vertical column of adapter items around a framed center row and lets
 * the user drag or fling through them. Touches go to a GestureDetector. Drags feed doScroll
 * directly, while flings start a Scroller that animationRunnable steps into doScroll. On release,
 * or when a fling ends, justify animates the leftover pixel offset back to zero. doScroll moves
 * currentItem each time a whole row is crossed and keeps only the remainder as scrollingOffset.
 * setCurrentItem notifies change listeners, and scroll listeners hear when a gesture starts and
 * ends.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件：竖直滚动选择 WheelAdapter 中的一项，中间一行为当前项。
 * 拖动、快速滑动后自动对齐到整行；当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 默认文字大小 px */
	private static final int DEFAULT_TEXT_SIZE = 40;
	/** 默认可见行数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int ITEMS_TEXT_COLOR = Color.parseColor("#999999");
	private static final int VALUE_TEXT_COLOR = Color.parseColor("#333333");
	private static final int LINE_COLOR = Color.parseColor("#dddddd");

	private WheelAdapter adapter;
	/**
	 * Adapter index of the center row. setCurrentItem, setAdapter and doScroll keep it inside
	 * 0..count-1.
	 */
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;
	private String label;
	/**
	 * Also sets the row height, which is twice this value.
	 */
	private int textSize = DEFAULT_TEXT_SIZE;

	private Paint itemsPaint;
	private Paint valuePaint;
	private Paint linePaint;

	/** 当前项相对中间位置的偏移 px，正数表示向下 */
	private int scrollingOffset;
	/**
	 * True from the first drag or fling until finishScrolling, so start and finish listeners fire
	 * once per gesture.
	 */
	private boolean isScrollingPerformed;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Scroller y at the previous animation step. Only the difference from it is applied.
	 */
	private int lastScrollY;
	/**
	 * True while the snap animation runs, so the end of that animation finishes scrolling instead
	 * of justifying again.
	 */
	private boolean isJustifying;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, gestureListener);
		// Long-press detection is off so that holding still before a drag does not stop the
		// detector from delivering onScroll.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setColor(ITEMS_TEXT_COLOR);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setColor(VALUE_TEXT_COLOR);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(2);
		setTextSize(DEFAULT_TEXT_SIZE);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Pulls currentItem inside a shorter new adapter without notifying change listeners. An
		// empty adapter leaves it at 0.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		// A pixel offset left over from the previous adapter is dropped.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * @param size 文字大小 px
	 */
	public void setTextSize(int size) {
		textSize = size;
		itemsPaint.setTextSize(size);
		valuePaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * 显示在当前项右边的单位，例 "年"
	 */
	public void setLabel(String newLabel) {
		label = newLabel;
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项；超出范围时循环模式下取模，否则忽略
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// Adds count until the index is non-negative before the modulo, because Java's %
				// keeps the sign: -1 with 12 items gives 11.
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else {
				return;
			}
		}
		// Listeners fire only on a real change and get the old and new index. They run
		// synchronously, before the redraw is requested.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private int getItemHeight() {
		// 40 px text gives 80 px rows.
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter != null ? adapter.getMaximumLength() : 4;
		int labelLength = label != null ? label.length() : 0;
		// Allows about 2/3 of textSize per character for the widest item, twice the label length
		// and 2 spare characters. 4-digit years with a 1-character label at size 40 give (4 + 2 +
		// 2) * 40 * 2 / 3 = 213.
		int wantWidth = (maxLength + labelLength * 2 + 2) * textSize * 2 / 3;
		int width = resolveSize(wantWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// One row per visible item: 5 rows of 80 px give 400 plus padding, and resolveSize then
		// applies the parent's limit.
		int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;

		// 中间选中行的上下两条线
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		Paint.FontMetrics fm = itemsPaint.getFontMetrics();
		// Shifts each baseline so the middle of the glyphs sits on the row's center.
		float baselineShift = -(fm.ascent + fm.descent) / 2;
		// Draws one extra row on each side so that partly scrolled-in rows show at the edges; 5
		// visible items draw i from -3 to 3.
		int half = visibleItems / 2 + 1;
		int count = adapter.getItemsCount();
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// scrollingOffset shifts every row together during a drag. Row i == 0 is the current
			// item and uses the value paint.
			float y = centerY + i * itemHeight + scrollingOffset + baselineShift;
			canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemsPaint);
		}
		if (label != null) {
			// The label sits right of the current item's text, a quarter of textSize past its
			// edge, on the center row, and it ignores scrollingOffset.
			float textWidth = valuePaint.measureText(adapter.getItem(currentItem) == null ? "" : adapter.getItem(currentItem));
			Paint.Align align = valuePaint.getTextAlign();
			// Only the label is drawn LEFT-aligned, and the old alignment is restored because the
			// row text shares valuePaint.
			valuePaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(label, centerX + textWidth / 2 + textSize / 4f, centerY + baselineShift, valuePaint);
			valuePaint.setTextAlign(align);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// Touches are consumed even without an adapter, and nothing scrolls.
			return true;
		}
		// The detector returns false on an ACTION_UP ending a tap or a plain drag, so the wheel
		// snaps to the nearest row. A fling returns true instead, and its animation justifies once
		// it ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * 滚动 delta px（正数向下），跨过整行时改变当前项
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Counts the whole rows crossed, truncated toward zero. An offset of 170 with 80 px rows
		// is 2 rows down, so the current item moves 2 back.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		if (isCyclic && itemsCount > 0) {
			while (pos < 0) {
				pos += itemsCount;
			}
			pos %= itemsCount;
			// Cyclic: wraps the index and keeps only the remainder, 170 - 160 = 10 px.
			scrollingOffset -= count * itemHeight;
		} else if (pos < 0) {
			// Non-cyclic overrun at either end pins the index to that end and drops the offset.
			pos = 0;
			scrollingOffset = 0;
		} else if (pos >= itemsCount) {
			pos = itemsCount - 1;
			scrollingOffset = 0;
		} else {
			scrollingOffset -= count * itemHeight;
		}
		// 非循环时首尾不能再往外拉
		if (!isCyclic && ((pos == 0 && scrollingOffset > 0) || (pos == itemsCount - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		if (pos != currentItem) {
			// setCurrentItem redraws and notifies listeners. Without an index change, only a
			// redraw for the new offset is needed.
			setCurrentItem(pos);
		} else {
			invalidate();
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * 对齐到最近的整行
	 */
	private void justify() {
		int itemHeight = getItemHeight();
		int offset = scrollingOffset;
		// Snaps toward the nearer row. With 80 px rows an offset of 30 scrolls back 30, while an
		// offset of 50 becomes 50 - 80 = -30 and scrolls on 30 px into the next row.
		if (Math.abs(offset) > itemHeight / 2) {
			offset = offset > 0 ? offset - itemHeight : offset + itemHeight;
		}
		if (offset != 0) {
			isJustifying = true;
			// The scroller starts at y 0, so deltas are counted from 0.
			lastScrollY = 0;
			scroller.forceFinished(true);
			// Animates by -offset over 300 ms, and animationRunnable turns each step into doScroll
			// deltas.
			scroller.startScroll(0, 0, 0, -offset, 300);
			post(animationRunnable);
		} else {
			// Already aligned, so the gesture ends at once.
			finishScrolling();
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private final Runnable animationRunnable = new Runnable() {
		@Override
		public void run() {
			// Advances the scroller and applies only the change since the last step.
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				// Reposts itself until the scroller is done.
				post(this);
			} else if (isJustifying) {
				// 对齐动画结束，去掉取整留下的误差
				isJustifying = false;
				scrollingOffset = 0;
				finishScrolling();
			} else {
				// A finished fling still leaves part of a row, so the snap animation follows.
				justify();
			}
		}
	};

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A new touch stops a running fling or snap, so the finger takes over at the current
			// offset.
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
				removeCallbacks(animationRunnable);
			}
			isJustifying = false;
			// Returning true from onDown is required for the detector to deliver later scroll and
			// fling callbacks.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the previous y minus the current y, so it is negated to make a downward
			// drag positive.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			isJustifying = false;
			lastScrollY = 0;
			// Uses half the fling velocity with practically unbounded y limits. doScroll, not the
			// scroller, stops a non-cyclic wheel at its ends.
			scroller.fling(0, 0, 0, (int) velocityY / 2, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
			post(animationRunnable);
			return true;
		}
	};
}

/*
 * Lays out a list of strings as PressedTextView tags inside a father LinearLayout, starting a new
 * horizontal row whenever the current row would measure wider than fatherWidth. Style fields are
 * copied into each tag when getTextView creates it, so the setters must be called before addView.
 * A colour string given for a tag overrides the normal background and text colour, and that
 * override stays in the fields for every later tag. All tags created are also kept in viewData,
 * which getView returns.
 */
package com.gallazo.doctor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

import java.util.ArrayList;
import java.util.List;

public class AddViewUtil {
	private Context context;
	/**
	 * Every tag created by addViewToLinearLayout, in creation order.
	 */
	private List<PressedTextView> viewData = new ArrayList<>();
	// view的属性
	Drawable mNormalBackground;
	Drawable mPressedBackground;
	int mTextSize = 12;
	Integer mNormalTextColor;
	Integer mPressedTextColor;
	boolean mCanClick = true;
	boolean mIsPressed = false;
	boolean isSingle = false;
	/**
	 * Width and height put into each tag's LayoutParams; both default to WRAP_CONTENT.
	 */
	int v_width = ViewGroup.LayoutParams.WRAP_CONTENT;
	int v_hight =ViewGroup.LayoutParams.WRAP_CONTENT;
	int paddingLeft = 0;
	int paddingRight =0;
	int paddingTop = 0;
	int paddingBottom =0;
	int marginLeft = 0;
	int marginTop = 0;
	int marginRight = 0;
	int marginBottom = 0;
	/**
	 * Limit in pixels that isOk compares against the measured row width.
	 */
	private int fatherWidth;// 父布局的宽度
	private LinearLayout mLlFather;
	private LinearLayout mLlChild;

	/**
	 * Hidden so that an instance always has a context, a father layout and a width.
	 */
	@SuppressWarnings("unused")
	private AddViewUtil() {
	}

	/**
	 * Loads the default tag colours and drawables and builds the first row. The row is attached to
	 * the father only when addView runs.
	 */
	public AddViewUtil(Context context, LinearLayout LlFather,
			int fatherWidth) {
		mLlFather = LlFather;
		this.context = context;
		this.fatherWidth = fatherWidth;
		//标签默认的属性
		mNormalTextColor = context.getResources().getColor(R.color.color_33);
		mPressedTextColor = context.getResources().getColor(R.color.white);
		mNormalBackground = context.getResources().getDrawable(R.drawable.bg_grayeeeeee_round_small);
		mPressedBackground = context.getResources().getDrawable(R.drawable.bg_orangeff7100_round_small);
		mLlChild = new LinearLayout(context);
		mLlChild.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mLlChild.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * Attaches the current row, then places each string in turn. When a tag wraps, the returned
	 * row replaces mLlChild so the next tags go into the newest row. An empty list attaches only
	 * the empty row.
	 */
	public void addView(List<String> datas) {
		mLlFather.addView(mLlChild);
		for (int i = 0; i < datas.size(); i++) {
			LinearLayout res = addViewToLinearLayout(mLlChild, datas.get(i),
					null);
			if (res != mLlChild) {
				mLlChild = res;
			}
		}
	}

	/**
	 * colors is read by the same index as datas, so it needs at least datas.size() entries or get
	 * throws IndexOutOfBoundsException.
	 */
	public void addView(List<String> datas, List<String> colors) {
		mLlFather.addView(mLlChild);
		for (int i = 0; i < datas.size(); i++) {
			LinearLayout res = addViewToLinearLayout(mLlChild, datas.get(i),
					colors.get(i));
			if (res != mLlChild) {
				mLlChild = res;
			}
		}
	}

	public List<PressedTextView> getView() {
		return viewData;
	}

	/**
	 * 根据颜色设置标签的背景和文字颜色
	 */
	private void getDrawableAndTextColor(String color) {
		// 定义圆角描边背景
		GradientDrawable shape = new GradientDrawable();
		// Builds a white fill with a 2 px border and 5 px corners in the given colour.
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		// mPressedBackground is left as it was.
		shape.setStroke(2, Color.parseColor(color));
		shape.setCornerRadius(5);
		shape.setColor(Color.parseColor("#ffffff"));
		mNormalTextColor = Color.parseColor(color);
		mNormalBackground = shape;
	}

	/**
	 * 添加view到布局，超出宽度时换行
	 * 
	 * @param childView
	 * @param text
	 * @param color
	 */
	private LinearLayout addViewToLinearLayout(LinearLayout childView,
			String text, String color) {
		// A null colour keeps whatever normal style was set last, including a colour from an
		// earlier tag.
		if (color != null) {
			getDrawableAndTextColor(color);
		}
		PressedTextView tv = getTextView(text);
		viewData.add(tv);
		// The tag goes in first so that the measured row width includes it.
		childView.addView(tv);

		// Example: with fatherWidth 300, a row that measures 330 once the tag is added fails isOk,
		// so the tag moves to a new row.
		if (!isOk(childView)) {
			if (isSingle) {
				childView.removeView(tv);
			} else {
				// The new row keeps LinearLayout's default horizontal orientation and is appended
				// to the father below the earlier rows. It is not measured again, so a tag wider
				// than fatherWidth on its own still stays in it.
				LinearLayout mLl = new LinearLayout(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mLl.setLayoutParams(lp);
				childView.removeView(tv);
				mLl.addView(tv);
				mLlFather.addView(mLl);
				childView = mLl;
			}
		}
		// This is either the same row or the newly created one, and the callers store it as the
		// current row.
		return childView;
	}

	/**
	 * 得到布局宽度
	 * 
	 * @param view
	 * @return
	 */
	private int getViewWidth(View view) {
		// UNSPECIFIED specs let the row measure its full content width without a parent limit, so
		// the result can exceed fatherWidth.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return (view.getMeasuredWidth());
	}

	/**
	 * 判断布局宽度是否超过父布局宽度
	 * 
	 * @param child
	 * @return
	 */
	private boolean isOk(View child) {
		int cw = getViewWidth(child);
		// A row exactly as wide as the father still fits.
		if (cw <= fatherWidth) {
			return true;
		} else {
			return false;
		}
	}

	private PressedTextView getTextView(String text) {
		// The current field values are read here, so changing them later does not alter tags that
		// already exist.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_hight);
		lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		PressedTextView tv = new PressedTextView(context);
		tv.setLayoutParams(lp); 
		//设置标签的属性
		tv.setmNormalBackground(mNormalBackground);
		tv.setmPressedBackground(mPressedBackground);
		tv.setmTextSize(mTextSize);
		tv.setmNormalTextColor(mNormalTextColor);
		tv.setmPressedTextColor(mPressedTextColor);
		tv.setmCanClick(mCanClick);
		tv.setSelected(mIsPressed);
		tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		tv.setText(text);
		return tv;
	}

	public void setmNormalBackground(Drawable normalBackground) {
		this.mNormalBackground = normalBackground;
	}

	public void setmPressedBackground(Drawable pressedBackground) {
		this.mPressedBackground = pressedBackground;
	}

	public void setmTextSize(int textSize) {
		this.mTextSize = textSize;
	}

	public void setmNormalTextColor(int normalTextColor) {
		this.mNormalTextColor = normalTextColor;
	}

	public void setmPressedTextColor(int pressedTextColor) {
		this.mPressedTextColor = pressedTextColor;
	}

	public void setmCanClick(boolean canClick) {
		this.mCanClick = canClick;
	}

	public void setSelected(boolean selected) {
		this.mIsPressed = selected;
	}

	public void setmPadding(int left, int top, int right, int bottom) {
		this.paddingLeft = left;
		this.paddingTop= top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}

	public void setmMargin(int left, int top, int right, int bottom) {
		this.marginLeft = left;
		this.marginTop= top;
		this.marginRight = right;
		this.marginBottom= bottom;
	}

	public void setmWidth(int width) {
		this.v_width = width;
	}

	public void setmHight(int hight) {
		this.v_hight = hight;
	}

	/**
	 * When true, a tag that overflows is taken off the layout instead of starting a new row, so
	 * the father gets a single row.
	 */
	public void setIsSingle(boolean isSingle) {
		this.isSingle = isSingle;
	}
}

/*
 * Shows a dropdown menu popup that lists strings, with or without icons. It is one third of the
 * screen wide and opens under the anchor view's right edge, while a translucent black overlay dims
 * the activity. Both constructors call setPopupWindow first, because it inflates the layout and
 * assigns lv before the adapter is set. Tapping an item passes its position to the callback and
 * then dismisses the popup. The overlay is added to the decor view during construction and removed
 * by the dismiss listener.
 */
package com.gallazo.doctor.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.MenuPopuWindowAdapter;

/**
 * popuwindow
 */
public class MenuPopupWindow extends PopupWindow {
	private ListView lv;
	private View bgView;
	/**
	 * One third of the display width in pixels, also used by showPopupWindow to right-align the
	 * popup.
	 */
	private int width;

	/**
	 * @param context 上下文
	 * @param datas 数据
	 */
	public MenuPopupWindow(final Activity context, String[] datas,
			final ItemOnClickCallBack onClickCallBack) {
		// Must run before lv is used, since it is what assigns lv.
		setPopupWindow(context);
		MenuPopuWindowAdapter adapter = new MenuPopuWindowAdapter(context,datas,null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports the 0-based list position; a null callback throws NullPointerException
				// on the first tap.
				onClickCallBack.onItemClick(position);
				dismiss();
			}
		});
	}


	/**
	 * @param context 上下文
	 * @param datas 数据
	 * @param icon 图标
	 */
	public MenuPopupWindow(final Activity context, String[] datas, int[] icon,
						   final ItemOnClickCallBack onClickCallBack) {
		setPopupWindow(context);
		MenuPopuWindowAdapter adapter = new MenuPopuWindowAdapter(context,datas,icon);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onClickCallBack.onItemClick(position);
				dismiss();
			}
		});
	}

	private void setPopupWindow(final Activity context) {
		// 找到布局文件
		View view = ((LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_menu_popupwindow, null);

		// 宽度为窗口宽度的三分之一
		width = context.getWindowManager().getDefaultDisplay().getWidth() / 3;
		// 设置布局
		setContentView(view);
		// 设置宽度
		setWidth(width);
		// 设置高度
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置焦点全局焦点效果
		setFocusable(true);
		// 设置外部可点击
		setOutsideTouchable(true);
		// 设置背景
		setBackgroundDrawable(new BitmapDrawable());

		// 添加灰色背景
		bgView = new View(context);
		// Black at alpha 0.6 dims the activity behind the popup while letting it show through.
		bgView.setBackgroundColor(Color.parseColor("#000000"));
		bgView.setAlpha((float) 0.6);
		bgView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup) context.getWindow().getDecorView()).addView(bgView);

		// 设置关闭事件
		this.setOnDismissListener(new OnDismissListener() {

			// Closing by item tap, outside touch or the showPopupWindow toggle all run this
			// listener, so the dimming does not stay behind.
			@Override
			public void onDismiss() {
				((ViewGroup) context.getWindow().getDecorView())
						.removeView(bgView);
			}
		});

		// 找到列表
		lv = (ListView) view.findViewById(R.id.lv_xialalist);
	}

	/**
	 * @param v
	 */
	public void showPopupWindow(View v) {
		// Acts as a toggle: calling it while the popup is showing closes it.
		if (!isShowing()) {
			int[] locations = new int[2];
			v.getLocationInWindow(locations);
			// Right-aligns the popup to the anchor. Example: anchor at x 500 and 200 wide with
			// width 360 gives x 340, so both right edges sit at 700. y is the anchor's bottom
			// edge.
			this.showAtLocation(v, Gravity.NO_GRAVITY, locations[0]
					+ v.getWidth() - width,
					locations[1] + v.getHeight());
		} else {
			this.dismiss();
		}
	}

	/**
	 * Receives the tapped item's list position.
	 */
	public interface ItemOnClickCallBack {
		void onItemClick(int type);
	}
}

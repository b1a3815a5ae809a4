/*
 * Shows a full-width share sheet at the bottom of the screen with four share targets and a cancel
 * action, while a half-transparent black overlay fades in over the activity. Each target dismisses
 * the popup and then passes a fixed string key to the callback; cancel only dismisses. The overlay
 * is added to the decor view during construction and taken off by the dismiss listener.
 */
package com.gallazo.doctor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallazo.doctor.R;

/**
 * popuwindow
 */
@SuppressLint("RtlHardcoded")
public class SharePopupWindow extends PopupWindow {
	private View bgView;
	/**
	 * The full display width in pixels, used as the popup width.
	 */
	private int width;

	/**
	 * @param context
	 *            上下文
	 */
	public SharePopupWindow(final Activity context,
							final ItemOnClickCallBack onClickCallBack) {
		// 找到布局文件
		View view = ((LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.share_popupwindow, null);

		// 获取窗口宽度
		width = context.getWindowManager().getDefaultDisplay().getWidth();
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
		// 设置动画
		this.setAnimationStyle(R.style.share_popWindow_anim_style);

		// 添加灰色背景
		bgView = new View(context);
		bgView.setBackgroundColor(Color.parseColor("#000000"));
		// The view's own alpha of 0.5 caps the overlay at half opacity; the animation below only
		// fades it in toward that level.
		bgView.setAlpha((float) 0.5);
		// Fades the overlay in over 300 ms as it is attached.
		AlphaAnimation animashow = new AlphaAnimation(0.0f, 1.0f);
		animashow.setDuration(300);
		bgView.setAnimation(animashow);
		bgView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup) context.getWindow().getDecorView()).addView(bgView);

		// 设置关闭事件
		this.setOnDismissListener(new OnDismissListener() {

			// Runs on every kind of dismissal, so the overlay always leaves the decor view.
			@Override
			public void onDismiss() {
				AlphaAnimation animashow = new AlphaAnimation(1f, 0.0f);
				animashow.setDuration(300);
				bgView.setAnimation(animashow);
				((ViewGroup) context.getWindow().getDecorView())
						.removeView(bgView);
			}
		});

		// 设置listener
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_share_pop_cancel);
		// These ids must exist in share_popupwindow, or findViewById returns null and
		// setOnClickListener throws.
		LinearLayout ll_haoyou = (LinearLayout) view.findViewById(R.id.ll_share_pop_haoyou);
		LinearLayout ll_penyouquan = (LinearLayout) view.findViewById(R.id.ll_share_pop_penyouquan);
		LinearLayout ll_weibo = (LinearLayout) view.findViewById(R.id.ll_share_pop_weibo);
		LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_share_pop_qq);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ll_haoyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the popup before the key is passed to the callback.
				dismiss();
				onClickCallBack.onItemClick("haoyou");
            }
		});
        ll_penyouquan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onClickCallBack.onItemClick("penyouquan");
			}
		});
        ll_weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onClickCallBack.onItemClick("weibo");
			}
		});
        ll_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onClickCallBack.onItemClick("qq");
			}
		});
	}

	/**
	 * @param v
	 */
	public void showPopupWindow(View v) {
		if (!isShowing()) {
			// Anchored at the bottom centre with no offset; the animation style set in the
			// constructor controls how it enters.
			this.showAtLocation(v,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * Receives the key string of the chosen share target.
	 */
	public interface ItemOnClickCallBack {
		void onItemClick(String type);
	}
}

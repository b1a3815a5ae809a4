package com.zentaria.androiddvllibrary.net.netstate.load.vary;

import android.content.Context;
import android.view.View;

/**
 * An interface to help with changing layouts. Use this when creating a helper for another class type.
 * 布局切换助手接口，创建其他类型的帮助类的时候使用这个接口
 *
 */
public interface IVaryViewHelper {

	/**
	 * show the view
	 *
	 * @param v
	 *            the view to show
	 */
	public void showLayout(View v);

	/**
	 * Show the layout with the given id.
	 *
	 * @param layoutId
	 *            the layout id
	 */
	public void showLayout(int layoutId);

	/**
	 * Inflate a view from an XML resource.
	 * 根据layoutResId 布局文件加载布局
	 * @param layoutResId
	 *            resource ID to be inflated
	 * @return a view hierarchy
	 */
	View inflate(int layoutResId);

	/**
	 * Return the original view.
	 * 获取视图
	 * @return 当前View视图
	 */
	public View getView();

	/**
	 * Return the current view that is showing.
	 * 获取当前布局
	 * @return the current view
	 */
	public View getCurrentLayout();

	/**
	 * Restore the original view.
	 * 恢复布局
	 */
	public void restoreView();

	/**
	 * Context used by implementations, for example to inflate layouts.
	 */
	public Context getContext();
}

package com.zentaria.androiddvllibrary.widget.timewheel;

/**
 * Wheel changed listener interface.
 * 
 *  用于定义滚轮改变时响应的各种方法
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

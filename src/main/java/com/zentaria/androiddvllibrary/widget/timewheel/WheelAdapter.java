package com.zentaria.androiddvllibrary.widget.timewheel;

/**
 * Supplies the items a wheel shows; indexes run from 0 to getItemsCount() minus 1.
 */
public interface WheelAdapter {
	/**
	 *  获取Items的数量
	 */
	int getItemsCount();
	
	/**
	 * 获取指定的item
	 */
	String getItem(int index);
	
	/**
	 * 获取最长的item的长度, used by WheelView trying to make each item the same size.
	 * 
	 */
	int getMaximumLength();
}

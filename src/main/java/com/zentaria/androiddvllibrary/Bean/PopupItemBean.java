/*
 * Wraps one line of display text, given at construction.
 */
package com.zentaria.androiddvllibrary.Bean;

public class PopupItemBean {
	
	//显示文本
	public String itemText;

	/**
	 * @param itemText
     */
	public PopupItemBean(String itemText) {
		this.itemText=itemText;
	}
}

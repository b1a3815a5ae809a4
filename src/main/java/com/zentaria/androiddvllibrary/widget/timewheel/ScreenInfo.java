/*
 * Holds an Activity and reports its screen height in pixels through ScreenUtils.getScreenHeight,
 * read again on every getHeight call.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import android.app.Activity;

import com.zentaria.androiddvllibrary.utils.util.ScreenUtils;

/**
 * 屏幕高度（px），取自 ScreenUtils
 */
public class ScreenInfo {

	private Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return ScreenUtils.getScreenHeight(activity);
	}
}

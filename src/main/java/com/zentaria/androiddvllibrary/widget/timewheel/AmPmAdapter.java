/*
 * Holds the strings passed to the constructor, in order, and hands them to a wheel through
 * WheelAdapter.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import java.util.ArrayList;

public class AmPmAdapter implements WheelAdapter {

	ArrayList<String> mDatas = new ArrayList<String>();

	public AmPmAdapter(String... mDatas) {
		for (String str : mDatas)
			this.mDatas.add(str);
	}

	@Override
	public int getItemsCount() {
		return mDatas.size();
	}

	@Override
	public String getItem(int index) {
		// Any index outside the list returns null instead of throwing.
		if (index >= 0 && index < getItemsCount())
			return mDatas.get(index);
		return null;
	}

	@Override
	public int getMaximumLength() {
		return 4;
	}
}

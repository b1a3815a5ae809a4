/*
 * Maps wheel indexes to consecutive integers starting at minValue, optionally formatted. It also
 * reports the widest value length in characters, which WheelView uses for its width.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

/**
 * 数字滚轮适配器，显示 minValue 到 maxValue（含）的整数
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	/**
	 * String.format 的格式，例 "%02d"；为 null 时直接显示数字
	 */
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes return null, and WheelView skips null items when drawing.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Inclusive of both bounds: 1..12 gives 12.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Length of the larger absolute bound, plus one for a minus sign when minValue is
		// negative: -5..10 gives 2 + 1 = 3. The format string is not taken into account.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}

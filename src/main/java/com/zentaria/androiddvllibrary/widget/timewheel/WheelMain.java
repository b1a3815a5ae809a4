/*
 * Turns the six WheelView controls found in the given view into a date/time picker. iTime decides
 * which wheels are visible. initDateTimePicker fills them with numeric or AM/PM adapters and sets
 * the starting selection, and getTime reads them back as one string. The day wheel's range is
 * rebuilt whenever the year or month wheel changes, so it matches that month's length.
 * initDateTimePicker must run before getTime, because the wheel fields are null until then.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import android.view.View;

import com.zentaria.androiddvllibrary.R;

import java.util.Calendar;

/**
 * 日期 / 时间滚轮组，滚轮来自 choose_dialog 布局。
 * iTime：1 年月日（yyyy-MM-dd）；2 年月日 + 上午/下午；3 时分（HH:mm）；其他 年月日 时分（yyyy-MM-dd HH:mm）。
 */
public class WheelMain {

	/** endYear 为 0（不限）时可选到的最后一年 */
	private static final int DEFAULT_END_YEAR = 2100;
	private static final String AM = "上午";
	private static final String PM = "下午";

	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private WheelView wv_ampm;
	/** 屏幕高度 px，用来算滚轮文字大小；在 initDateTimePicker 之前设置 */
	public int screenheight;
	private int iTime;
	private int startYear;
	private int endYear;

	public WheelMain(View view, int iTime, int startYear, int endYear) {
		this.view = view;
		this.iTime = iTime;
		this.startYear = startYear;
		this.endYear = endYear == 0 ? DEFAULT_END_YEAR : endYear;
	}

	/**
	 * @param month 0-11（Calendar 的月份）
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		// The integer division happens first: 1920 / 100 * 3 = 57 px. A screenheight below 100,
		// including an unset 0, gives 0, and the wheels keep their default size.
		int textSize = screenheight / 100 * 3;

		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		wv_ampm = (WheelView) view.findViewById(R.id.ampm);

		boolean showDate = iTime != 3;
		// Time wheels show for mode 3 and for every value other than 1 and 2, which is the
		// combined date-and-time mode.
		boolean showTime = iTime == 3 || (iTime != 1 && iTime != 2);
		boolean showAmPm = iTime == 2;
		wv_year.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_month.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_day.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_hours.setVisibility(showTime ? View.VISIBLE : View.GONE);
		wv_mins.setVisibility(showTime ? View.VISIBLE : View.GONE);
		wv_ampm.setVisibility(showAmPm ? View.VISIBLE : View.GONE);

		// 年
		if (year < startYear) {
			year = startYear;
		} else if (year > endYear) {
			year = endYear;
		}
		wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
		wv_year.setCyclic(false);
		wv_year.setLabel("年");
		wv_year.setCurrentItem(year - startYear);

		// 月
		wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		// month is 0-based, and index i on the 1..12 wheel shows i + 1, so month 1 shows "02".
		wv_month.setCurrentItem(month);

		// 日，天数随年月变化
		wv_day.setCyclic(true);
		wv_day.setLabel("日");
		// Builds the day adapter before setting the day, because setCurrentItem ignores any index
		// while the wheel has no adapter.
		updateDays(year, month);
		// day is 1-based. The day wheel is cyclic, so an index past the month's length wraps: day
		// 31 in a 30-day month gives index 30 % 30 = 0.
		wv_day.setCurrentItem(day - 1);

		OnWheelChangedListener dateListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The year index plus startYear gives the year. The month index is already
				// 0-based, as Calendar expects.
				updateDays(wv_year.getCurrentItem() + startYear, wv_month.getCurrentItem());
			}
		};
		// Only year and month are watched, since they alone decide how many days the month has.
		wv_year.addChangingListener(dateListener);
		wv_month.addChangingListener(dateListener);

		// 时分
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		wv_hours.setCyclic(true);
		wv_hours.setLabel("时");
		wv_hours.setCurrentItem(h);

		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		wv_mins.setLabel("分");
		wv_mins.setCurrentItem(m);

		// 上午 / 下午
		wv_ampm.setAdapter(new AmPmAdapter(AM, PM));
		wv_ampm.setCyclic(false);
		// The AM/PM index comes from the 24-hour value: hours 0-11 give index 0 and hours 12-23
		// give index 1.
		wv_ampm.setCurrentItem(h < 12 ? 0 : 1);

		if (textSize > 0) {
			wv_year.setTextSize(textSize);
			wv_month.setTextSize(textSize);
			wv_day.setTextSize(textSize);
			wv_hours.setTextSize(textSize);
			wv_mins.setTextSize(textSize);
			wv_ampm.setTextSize(textSize);
		}
	}

	/**
	 * 按年月重设日滚轮的天数，当前日超过天数时取最后一天
	 */
	private void updateDays(int year, int month0) {
		// clear() drops the current time and all fields, so only the year, the month and day 1
		// decide getActualMaximum; a leap-year February gives 29.
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month0, 1);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int current = wv_day.getCurrentItem();
		wv_day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
		// A selection past the new month's end moves to its last day: index 30 in a 30-day month
		// becomes 29.
		if (current > maxDay - 1) {
			wv_day.setCurrentItem(maxDay - 1);
		}
	}

	/**
	 * @return 按 iTime 格式化的选中值
	 */
	public String getTime() {
		// The year is rebuilt from its index, while month and day go through their adapters so
		// they keep the "%02d" padding, giving yyyy-MM-dd.
		String date = (wv_year.getCurrentItem() + startYear) + "-"
				+ wv_month.getAdapter().getItem(wv_month.getCurrentItem()) + "-"
				+ wv_day.getAdapter().getItem(wv_day.getCurrentItem());
		String time = wv_hours.getAdapter().getItem(wv_hours.getCurrentItem()) + ":"
				+ wv_mins.getAdapter().getItem(wv_mins.getCurrentItem());
		if (iTime == 1) {
			return date;
		} else if (iTime == 2) {
			// Mode 2 appends the AM/PM text, not the hour.
			return date + " " + wv_ampm.getAdapter().getItem(wv_ampm.getCurrentItem());
		} else if (iTime == 3) {
			return time;
		}
		// Any iTime other than 1, 2 or 3 falls through to the combined date and time.
		return date + " " + time;
	}
}

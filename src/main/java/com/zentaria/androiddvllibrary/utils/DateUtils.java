/*
 * Static date helpers: format the current time, parse a string into epoch milliseconds, read
 * calendar fields from milliseconds, and open a TimeSelectDialog whose picked text is written into
 * a TextView.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.widget.timewheel.TimeSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * @param pattern 例 yyyy-MM-dd HH:mm:ss
     * @return 当前时间按 pattern 格式化
     */
    public static String getCurrentData(String pattern) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; the
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 将string类型的时间转换成时间戳
     * @param strDate  要转换的time
     * @param type   time类型  例 yyyy-MM-dd yyyy-MM-dd HH:mm:ss
     * @return 毫秒数，解析失败返回 -1
     */
    public static long stringToTime(String strDate, String type) {
        // Parsing uses the device's default time zone, so the same string can give different
        // milliseconds on devices set to different zones.
        SimpleDateFormat format = new SimpleDateFormat(type);
        Date date;
        long time = -1;
        try {
            date = format.parse(strDate);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * yyyy-MM-dd 格式（时间选择器 type 1 的格式）转时间戳
     */
    public static long stringToTime(String strDate) {
        return stringToTime(strDate, "yyyy-MM-dd");
    }

    public static int getCurrenYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 月份，1-12
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, so January comes back as 0 and is returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long time) {
        // Fields are read in the default time zone, so a time near midnight can fall on different
        // days on different devices.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 弹出时间选择框，选中的时间写进 textView
     * @param type 1 日期 yyyy-MM-dd，3 时间 HH:mm（见 WheelMain）
     * @param endYear 可选的最后一年
     */
    public static void showTimePicker(Activity activity, int type, final TextView textView, int endYear) {
        TimeSelectDialog dialog = new TimeSelectDialog(activity, type, endYear);
        show(dialog, textView);
    }

    /**
     * @param calendar 滚轮的初始时间
     */
    public static void showTimePicker(Activity activity, int type, final TextView textView, int endYear, Calendar calendar) {
        TimeSelectDialog dialog = new TimeSelectDialog(activity, type, endYear, calendar);
        show(dialog, textView);
    }

    private static void show(TimeSelectDialog dialog, final TextView textView) {
        // The listener is attached before show so that the dialog's selection reaches the
        // TextView; the picked string is written as is, with no reformatting.
        dialog.setDialogDismissListener(new TimeSelectDialog.DialogDismissListener() {
            @Override
            public void onTimeSelect(String mDateTime) {
                textView.setText(mDateTime);
            }
        });
        dialog.show();
    }
}

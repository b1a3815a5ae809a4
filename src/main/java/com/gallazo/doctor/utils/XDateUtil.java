/*
 * Computes week-aligned dates from the current clock and converts between millisecond timestamps,
 * formatted strings and elapsed spans. getMondayPlus gives the day offset from today back to this
 * week's Monday. getMonday, getSunday and both 21-day list builders add that offset to a fresh
 * Calendar, then format the result with SimpleDateFormat. getTimeCha sorts a millisecond
 * difference into hours, days, 30-day months or 365-day years, picked by the HOUR, DAY, MONTH and
 * YEAR constants. The class holds no state.
 */
package com.gallazo.doctor.utils;

import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 *  日期工具类
 */
public class XDateUtil {

    /**
     * Weeks run Monday to Sunday: the result is the number of days to add to today to reach this
     * week's Monday, between -6 and 0. Sunday (DAY_OF_WEEK 1) counts as the last day and maps to
     * -6; otherwise the result is 2 minus the day, e.g. Wednesday (4) gives -2.
     */
    private static int getMondayPlus() {
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......  
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            return -6;
        } else {
            return 2 - dayOfWeek;
        }
    }

    /**
     * @param i     i=0,本周第一天，以后的每次第一天+7   i=-1，传递间隔周数的负值
     * @param type
     * @return
     */
    public static String getMonday(int i, String type) {
        // Adds the Monday offset plus 7 days per unit of i, so on a Wednesday with i = 1 the
        // calendar moves -2 + 7 = 5 days ahead to next Monday. type is a SimpleDateFormat pattern,
        // and an invalid one throws IllegalArgumentException.
        int mondayPlus = XDateUtil.getMondayPlus();
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, mondayPlus + 7 * i);
        Date monday = currentDate.getTime();
        DateFormat df = new SimpleDateFormat(type);
        String preMonday = df.format(monday);
        return preMonday;
    }

    /**
     * @param i     i=0,本周最后一天（周日），以后的每次最后一天+7   i=-1，传递间隔周数的负值
     * @param type
     * @return
     */
    public static String getSunday(int i, String type) {
        // Lands 6 days past that week's Monday; on a Sunday with i = 0 that is -6 + 6 = 0, today
        // itself.
        int mondayPlus = XDateUtil.getMondayPlus();
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, mondayPlus + 6 + 7 * i);
        Date monday = currentDate.getTime();
        DateFormat df = new SimpleDateFormat(type);
        String preMonday = df.format(monday);
        return preMonday;
    }

    /**
     * 从本周一起获取21天的日（dd）
     *
     * @return
     */
    public static List<String> getCurrentWeekDate() {
        // Gives three Monday-to-Sunday weeks as day-of-month text only, so a month end shows as a
        // drop, e.g. 31 then 01.
        SimpleDateFormat df = new SimpleDateFormat("dd");
        //从本周一起生成21天的日期
        List<String> date = new ArrayList<>();
        int mondayPlus = XDateUtil.getMondayPlus();
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, mondayPlus);
        Date monday = currentDate.getTime();
        String preMonday = df.format(monday);
        date.add(preMonday);
        // Monday is added before the loop, and 20 one-day steps on the same Calendar make 21
        // entries, rolling over month and year ends.
        for (int i = 0; i < 20; i++) {
            currentDate.add(Calendar.DATE, 1);
            monday = currentDate.getTime();
            preMonday = df.format(monday);
            date.add(preMonday);

        }
        return date;
    }
    /**
     * 从本周一起获取21天的日期（yyyy-MM-dd）
     *
     * @return
     */
    public static List<String> getCurrentWeekDate1() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //从本周一起生成21天的日期
        List<String> date = new ArrayList<>();
        int mondayPlus = XDateUtil.getMondayPlus();
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DATE, mondayPlus);
        Date monday = currentDate.getTime();
        String preMonday = df.format(monday);
        date.add(preMonday);
        for (int i = 0; i < 20; i++) {
            currentDate.add(Calendar.DATE, 1);
            monday = currentDate.getTime();
            preMonday = df.format(monday);
            date.add(preMonday);
        }
        return date;
    }

    /**
     * 根据出生时间的毫秒数,计算当前年龄
     * 输入毫秒数，返回年龄
     *
     * @param beginTime
     * @return
     */
    public static String getAge(String beginTime) {

        // beginTime must be a decimal millisecond string, or Long.valueOf throws
        // NumberFormatException. The age counts whole 365-day blocks, truncated toward zero.
        Calendar cd = Calendar.getInstance();
        long nowl = cd.getTimeInMillis();
        long beginl = Long.valueOf(beginTime);
        long dayCount = (nowl - beginl) / 1000 / 3600 / 24 / 365;
        return dayCount + "";

    }

    /**
     * A null type falls back to a date plus AM/PM marker; a null str returns null, and non-numeric
     * text throws NumberFormatException.
     */
    public static String timeToString(String str, String type) {
        String time = null;
        SimpleDateFormat sdf;

        if (type == null) {
            type = "yyyy-MM-dd aa";
        }
        if (str == null) {
            return time;
        }
        sdf = new SimpleDateFormat(type);
        time = sdf.format(new Date(Long.valueOf(str)));
        return time;
    }

    /**
     * @param oldTime
     * @param newTime
     * @param type     时间类型  年。月。日。时
     * @return
     */

    public static int getTimeCha(long oldTime, long newTime, int type) {
        // Reversed inputs give -1 for every unit. Otherwise the difference is divided and floored:
        // 90,000,000 ms gives 1 with DAY and 25 with HOUR.
        if (newTime < oldTime) {
            return -1;
        }
        //计算毫秒差
        long time = newTime - oldTime;
        if (type == HOUR) {
            //3600000 毫秒等于 1小时
            return (int) (time / (3600000));
        } else if (type == DAY) {
            //86400000 毫秒等于 1天
            return (int) (time / (86400000));
        } else if (type == MONTH) {
            //公历4月，6月，9月，11月 30天，
            // 公历1月，3月，5月，7月，8月，10月，12月 31天
            //平年2月28天，闰年2月29天
            //按每月30天计算
            return (int) (time / (30L * 24 * 60 * 60 * 1000));
        } else if (type == YEAR) {
            //按每年365天计算
            return (int) (time / (365L * 24 * 60 * 60 * 1000));
        } else {
            // Any other type gives 0, the same as a span shorter than one unit.
            return 0;
        }
    }

    /**
     * @param oldTime
     * @param type     时间类型  年。月。日。时
     * @return 当前的毫秒和参数的时间相差多少年 多少月 多少天 多少时
     */
    public static int getTimeCha(long oldTime, int type) {
        long newTime = System.currentTimeMillis();
        return getTimeCha(oldTime, newTime, type);
    }

    public static final int HOUR = 3;
    public static final int DAY = 2;
    public static final int MONTH = 1;
    public static final int YEAR = 0;


    /**
     * 将string类型的时间转换成时间戳
     * @param strDate  要转换的time
     * @param type   time类型  例 yyyy-MM-dd yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long stringToTime(String strDate, String type) {
        // -1 comes back when the text fails to parse, and that value is also the real timestamp
        // one millisecond before the epoch. One implementation, in the library's DateUtils.
        return DateUtils.stringToTime(strDate, type);
    }

    /**
     * On a ParseException the trace is printed and null is returned, so callers must check for
     * null.
     */
    public static Date stringToDate(String strDate, String type) {

        SimpleDateFormat format = new SimpleDateFormat(type);
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将毫秒数转为“天时分”形式的文本
     */
    public static String timeToDayHour(long time) {
        // Takes whole days first, then hours and minutes from the remainders, and drops the
        // seconds. For 90,061,000 ms: 1 day, then 3,661,000 % day gives 1 hour, and 61,000 gives 1
        // minute, so the text is 1天1时1分. The day part appears only for at least one full day, so 0
        // gives 0时0分.
        int day = 24 * 60 * 60 * 1000;
        int hour = 60 * 60 * 1000;
        int minute = 60 * 1000;
        final StringBuffer stringBuffer = new StringBuffer();
        if (time / day > 0) {
            stringBuffer.append(time / day + "天");
        }
        stringBuffer.append(time % day / hour + "时");
        stringBuffer.append(time % hour / minute + "分");
        return stringBuffer.toString();
    }

}

/*
 * Holds one sleep record from a device. Sleep, deep and light times are Strings, while apnea time,
 * out-of-bed count and score are ints.
 */
package com.gallazo.doctor.bean;

public class SleepBean {
    public int apneaTime;

    public String ctime;

    //设备id
    public String deviceId;

    /**
     * 浅睡时间
     */
    public String lowSleepTime;

    public String mtime;

    public int outBedNum;

    public String residentsAppUserId;

    /** 深睡时间 */
    public String deepSleepTime;

    public int score;

    public String sleepId;

    /** 睡眠时间 */
    public String sleepTime;
}

/*
 * Bundles one follow-up record's content and dates with one reading of each kind (oxygen,
 * pressure, fasting and postprandial sugar) and the three threshold beans. Every nested field is
 * null until assigned, so check it before reading.
 */
package com.gallazo.doctor.bean;

public class FollowUpDataMonitoringBean {

    public BloodOxygenBean bloodOxygen;
    public BloodPressureBean bloodPressure;

    //随访内容
    public String content;

    public String ctime;

    //答复医生的帐号id
    public String doctorAppUserId;

    public FastingBloodGlucoseBean fastingBloodGlucose;

    //随访时间
    public String flowUpDate;

    //具体用户随访记录id
    public String followUpRecordId;

    public String mtime;
    public PostprandialBloodSugarBean postprandialBloodSugar;

    //随访居民的账号id
    public String residentsAppUserId;
    public ThresholdBloodGlucoseBean thresholdBloodGlucose;
    public ThresholdBloodOxygenBean thresholdBloodOxygen;
    public ThresholdBloodPressureBean thresholdBloodPressure;

}

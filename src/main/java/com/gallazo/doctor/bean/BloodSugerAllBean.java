/*
 * Holds one blood-sugar reading as a double. It carries ids and Max/Min pairs for both the fasting
 * and the postprandial kind side by side, while the type field names which kind the reading is.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 血糖仪器设备
 */
public class BloodSugerAllBean implements Serializable {

    public double bloodSugar;

    public String ctime;

    public String dataMonitoringRecordId;

    public String dataSource;

    public String dataSourceName;

    public String fastingBloodGlucoseId;

    public double fastingBloodSugarMax;

    public double fastingBloodSugarMin;

    public String followUpRecordId;

    /** 测量时间 */
    public String measureTime;

    public String mtime;

    public String postprandialBloodSugarId;

    public double postprandialBloodSugarMax;

    public double postprandialBloodSugarMin;

    public String residentsAppUserId;

    public String status;

    /** 监测指标（1 空腹血糖，2 餐后血糖） */
    public String type;
}

/*
 * Holds one fasting blood-sugar reading as a double, with its own max and min. Ids tie it to a
 * resident, a monitoring record and a follow-up record. It has the same fields as
 * BloodSugerAllBean minus the postprandial ones.
 */
package com.gallazo.doctor.bean;

public class FastingBloodGlucoseBean {

    //测量值
    public double bloodSugar;

    public String ctime;

    //数据检测记录id
    public String dataMonitoringRecordId;

    //数据来源编号
    public String dataSource;

    //数据来源名字
    public String dataSourceName;

    public String fastingBloodGlucoseId;

    //最大血糖值
    public double fastingBloodSugarMax;

    //最小血糖值
    public double fastingBloodSugarMin;

    public String followUpRecordId;

    /** 测量时间 */
    public String measureTime;

    public String mtime;

    public String residentsAppUserId;

    //状态 （停止、自动、手动）
    public String status;

    //监测指标（1 空腹血糖，2 餐后血糖）
    public String type;
}

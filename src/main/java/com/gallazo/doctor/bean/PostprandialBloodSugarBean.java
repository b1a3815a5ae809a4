package com.gallazo.doctor.bean;

/**
 * Postprandial reading; type is expected to be "2".
 */
public class PostprandialBloodSugarBean {

    //测量值
    public double bloodSugar;

    public String ctime;

    //数据检测记录id
    public String dataMonitoringRecordId;

    //数据来源编号
    public String dataSource;

    //数据来源名字
    public String dataSourceName;

    //随访记录id
    public String followUpRecordId;

    //测量时间
    public String measureTime;

    public String mtime;

    public String postprandialBloodSugarId;

    //最大血糖值
    public double postprandialBloodSugarMax;

    //最小血糖值
    public double postprandialBloodSugarMin;

    public String residentsAppUserId;

    //状态 （停止、自动、手动）
    public String status;

    //监测指标（1 空腹血糖，2 餐后血糖）
    public String type;
}

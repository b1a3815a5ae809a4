package com.gallazo.doctor.bean;

/**
 * 医生会诊列表
 */
public class ScheduleBean {
    //关联医生账号id
    public String doctorAppUserId;
    //上午有咨询 0没有 1 有
    public String isAm;
    //下午有咨询 0没有 1 有
    public String isPm;
    //日期
    public String date;
    //排班表id
    public String scheduleId;

}

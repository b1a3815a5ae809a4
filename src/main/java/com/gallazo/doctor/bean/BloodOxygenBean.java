/*
 * Holds one blood-oxygen reading for a resident. It is tied by id to a monitoring record and a
 * follow-up record, with the readings as ints and times kept as Strings.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 血氧仪器上传值
 */
public class BloodOxygenBean implements Serializable {

    public int bloodOxygen;

    public String bloodOxygenId;

    public int bloodOxygenMin;

    public String ctime;

    public String dataMonitoringRecordId;

    public String dataSource;

    public String dataSourceName;

    public String followUpRecordId;

    public String measureTime;

    public String mtime;

    public String residentsAppUserId;

    public String status;

    public String type;
}

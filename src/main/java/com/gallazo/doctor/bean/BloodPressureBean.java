/*
 * Holds one blood-pressure reading. Systolic, diastolic and heart rate are ints, each paired with
 * a Max and a Min int, plus ids tying the reading to a resident, a monitoring record and a
 * follow-up record.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 血压仪器设备
 */
public class BloodPressureBean implements Serializable {

    public String bloodPressureId;

    public String ctime;

    public String dataMonitoringRecordId;

    public String dataSource;

    public String dataSourceName;

    /**
     * An int field defaults to 0 when never assigned, so a 0 here cannot mark a missing reading.
     */
    public int diastolicBloodPressure;

    public int diastolicBloodPressureMax;

    public int diastolicBloodPressureMin;

    public String followUpRecordId;

    public int heartRate;

    public int heartRateMax;

    public int heartRateMin;

    public String measureTime;

    public String mtime;

    public String residentsAppUserId;

    public String status;

    public int systolicBloodPressure;

    public int systolicBloodPressureMax;

    public int systolicBloodPressureMin;

    public String type;

}

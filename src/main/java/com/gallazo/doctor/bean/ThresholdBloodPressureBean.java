/*
 * Holds a resident's blood-pressure limits: an int max and min each for systolic, diastolic and
 * pulse, with the doctor and resident account ids. Because they are ints, any limit never assigned
 * reads as 0.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class ThresholdBloodPressureBean implements Serializable {

    public String ctime;

    /** 舒张压--max */
    public int diastolicBloodPressureMax;

    /** 舒张压--min */
    public int diastolicBloodPressureMin;

    public String doctorAppUserId;

    /** 脉率--max */
    public int heartRateMax;

    /** 脉率--min */
    public int heartRateMin;

    public String mtime;

    public String residentsAppUserId;

    /** 收缩压--max */
    public int systolicBloodPressureMax;

    /** 收缩压--min */
    public int systolicBloodPressureMin;

    //血压阈值id
    public String thresholdBloodPressureId;

    //(1,2,3 收缩压，舒张压，脉率)
    public String type;
}

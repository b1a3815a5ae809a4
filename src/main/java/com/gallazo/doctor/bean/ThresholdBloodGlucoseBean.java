/*
 * Holds one set of blood-sugar limits for a resident, tied to a doctor account. It keeps a max and
 * a min double for both fasting and postprandial readings.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class ThresholdBloodGlucoseBean implements Serializable {

    public String ctime;

    public String doctorAppUserId;

    //空腹血糖
    public double fastingBloodSugarMax;
    public double fastingBloodSugarMin;

    //餐后血糖
    public double postprandialBloodSugarMax;
    public double postprandialBloodSugarMin;

    public String mtime;

    public String residentsAppUserId;

    public String thresholdBloodGlucoseId;

    //监测指标（1 空腹血糖，2 餐后血糖）
    public String type;
}

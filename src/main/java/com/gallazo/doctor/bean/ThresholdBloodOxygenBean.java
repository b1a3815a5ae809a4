/*
 * Holds a resident's blood-oxygen lower limit as an int, with the doctor and resident account ids.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class ThresholdBloodOxygenBean implements Serializable {

    //血氧最小值
    public int bloodOxygenMin;

    public String ctime;

    public String doctorAppUserId;

    public String mtime;

    public String residentsAppUserId;

    public String thresholdBloodOxygenId;

    //（0,1血氧饱和度）
    public String type;
}

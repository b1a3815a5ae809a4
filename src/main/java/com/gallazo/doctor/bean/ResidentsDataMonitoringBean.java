/*
 * Gathers a resident's monitoring summary. For each measure (oxygen, pressure, fasting and
 * postprandial sugar) it holds the last, previous, max and min reading, plus the last and previous
 * sleep and the three threshold beans. Every field is a nested reference that stays null until
 * assigned, so a measure with no data must be null-checked before its values are read.
 */
package com.gallazo.doctor.bean;

public class ResidentsDataMonitoringBean {

    public BloodOxygenBean lastBloodOxygen;
    public BloodPressureBean lastBloodPressure;
    public FastingBloodGlucoseBean lastFastingBloodGlucose;
    public PostprandialBloodSugarBean lastPostprandialBloodSugar;
    public SleepBean lastSleep;
    public BloodOxygenBean maxBloodOxygen;
    public BloodPressureBean maxBloodPressure;
    public FastingBloodGlucoseBean maxFastingBloodGlucose;
    public PostprandialBloodSugarBean maxPostprandialBloodSugar;
    public BloodOxygenBean minBloodOxygen;
    public BloodPressureBean minBloodPressure;
    public FastingBloodGlucoseBean minFastingBloodGlucose;
    public PostprandialBloodSugarBean minPostprandialBloodSugar;
    public BloodOxygenBean previousBloodOxygen;
    public BloodPressureBean previousBloodPressure;
    public FastingBloodGlucoseBean previousFastingBloodGlucose;
    public PostprandialBloodSugarBean previousPostprandialBloodSugar;
    public SleepBean previousSleep;
    public ThresholdBloodGlucoseBean thresholdBloodGlucose;
    public ThresholdBloodOxygenBean thresholdBloodOxygen;
    public ThresholdBloodPressureBean thresholdBloodPressure;

}

/*
 * Carries a boolean isGo and an int fromWhere telling subscribers the dialog origin.
 */
package com.gallazo.doctor.eventbus;

public class HomeDoctorDialogEvent {
    public boolean isGo;
    public int fromWhere;// 0 在线问诊 1 会诊
}

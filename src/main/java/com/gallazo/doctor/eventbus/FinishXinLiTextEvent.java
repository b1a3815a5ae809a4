/*
 * Event-bus message carrying one userExaminationId string and no other data.
 */
package com.gallazo.doctor.eventbus;

public class FinishXinLiTextEvent {
    public String userExaminationId;
}

package com.gallazo.doctor.eventbus;

/**
 * 已完成随访
 */
public class FinishSuiFangEvent {
}

/*
 * Event-bus message carrying one ReservationBean for subscribers to act upon.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ReservationBean;

/**
 * 建议转诊
 */
public class JianYiZuanZhenEvent {
    public ReservationBean bean;
}

/*
 * Event-bus message with a single ReservationBean field as its payload.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ReservationBean;

public class JuJueYuYueEvent {
    public ReservationBean bean;
}

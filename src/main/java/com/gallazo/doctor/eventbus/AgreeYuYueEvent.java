/*
 * Event-bus message whose only payload is one ReservationBean reference field.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ReservationBean;

public class AgreeYuYueEvent {
    public ReservationBean bean;
}

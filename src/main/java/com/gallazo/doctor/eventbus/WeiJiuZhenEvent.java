/*
 * Event-bus message whose sole field is a ReservationBean reference.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ReservationBean;

/**
 * 待就诊
 */
public class WeiJiuZhenEvent {
    public ReservationBean bean;
}

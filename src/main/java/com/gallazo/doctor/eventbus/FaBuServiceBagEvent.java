/*
 * Event-bus message passing one ServicePackBean to subscribers, with nothing else.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ServicePackBean;

public class FaBuServiceBagEvent {
    public ServicePackBean bean;
}

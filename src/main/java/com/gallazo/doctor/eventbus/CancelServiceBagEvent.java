/*
 * Event-bus message holding the ServicePackBean it concerns as its sole field.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ServicePackBean;

public class CancelServiceBagEvent {
    public ServicePackBean bean;
}

/*
 * Event-bus message whose single field is the affected ServicePackBean reference.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.ServicePackBean;

public class DeleteServiceBagEvent {
    public ServicePackBean bean;
}

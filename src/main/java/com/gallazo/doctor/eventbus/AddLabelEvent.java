/*
 * Event-bus message whose only payload is a single LableBean reference.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.LableBean;

public class AddLabelEvent {
    public LableBean bean;
}

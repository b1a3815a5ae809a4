/*
 * Event-bus message whose sole payload is one LableBean reference field.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.LableBean;

public class UpdataLabelEvent {
    public LableBean bean;
}

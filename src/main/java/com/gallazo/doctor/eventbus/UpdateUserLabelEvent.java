/*
 * Event-bus message passing a whole list of LableBean objects at once.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.LableBean;

import java.util.List;

public class UpdateUserLabelEvent {
    public List<LableBean> beanList;
}

/*
 * Event-bus message passing a list of DictionaryBean entries named peoples.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.DictionaryBean;

import java.util.List;

public class UpdataPeoplesEvent {
    public List<DictionaryBean> peoples;
}

package com.gallazo.doctor.eventbus;

/**
 * 选着既往史后关闭页面
 */
public class FinishJiWangShiSelectEvent {

}

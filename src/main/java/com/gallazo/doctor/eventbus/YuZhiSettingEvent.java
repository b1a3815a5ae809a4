package com.gallazo.doctor.eventbus;

/**
 * 设置过测量阈值，这时需要刷新首页数据
 */
public class YuZhiSettingEvent {
}

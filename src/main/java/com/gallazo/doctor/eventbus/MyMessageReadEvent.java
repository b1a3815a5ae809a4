package com.gallazo.doctor.eventbus;

/**
 * 消息页面点击某一条item，进入详情页后数据更新
 */
public class MyMessageReadEvent {
}

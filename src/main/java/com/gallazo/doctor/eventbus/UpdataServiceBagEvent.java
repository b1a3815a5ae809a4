/*
 * Carries the id string of a service bag to event-bus subscribers.
 */
package com.gallazo.doctor.eventbus;

/**
 * 我的服务包页面修改成功
 */
public class UpdataServiceBagEvent {
    public String serviceBagId;
}

package com.gallazo.doctor.eventbus;

/**
 * Carries the message type and the id of the related item.
 */
public class JpushReceiverEvent {
    /**
     * 在线交流 消息/ 预约交流  消息
     */
    public String type;
    public String id;
}

package com.gallazo.doctor.eventbus;

/**
 * 我的消息，读完消息后设置所有消息已全读
 */
public class ReadedEvent {
}

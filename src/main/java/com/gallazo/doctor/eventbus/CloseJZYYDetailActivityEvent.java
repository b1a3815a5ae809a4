package com.gallazo.doctor.eventbus;

/**
 * 就诊预约详情，关闭
 */
public class CloseJZYYDetailActivityEvent {
}

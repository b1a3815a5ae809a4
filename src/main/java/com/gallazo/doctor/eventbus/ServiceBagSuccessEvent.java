package com.gallazo.doctor.eventbus;

/**
 * 服务包支付成功后废弃页面
 */
public class ServiceBagSuccessEvent {
}

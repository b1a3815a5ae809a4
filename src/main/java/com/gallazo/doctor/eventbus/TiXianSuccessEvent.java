package com.gallazo.doctor.eventbus;

/**
 * 提现成功
 */
public class TiXianSuccessEvent {
}

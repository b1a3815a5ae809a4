/*
 * Carries one service bag id string to subscribers; no other payload fields.
 */
package com.gallazo.doctor.eventbus;

/**
 * 专家订购商品服务包成功后修改页面
 */
public class AddServiceBagEvent {
    public String serviceBagId;
}

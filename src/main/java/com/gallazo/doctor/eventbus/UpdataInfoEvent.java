package com.gallazo.doctor.eventbus;

/**
 * 个人信息修改保存成功后，更新页面
 */
public class UpdataInfoEvent {
}

package com.gallazo.doctor.eventbus;

/**
 * 删除用户健康标签，用于刷新页面
 */
public class DelLabelEvent {
}

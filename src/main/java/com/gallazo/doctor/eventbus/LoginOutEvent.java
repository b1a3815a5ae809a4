package com.gallazo.doctor.eventbus;

/**
 * 用户退出登录,刷新数据
 */
public class LoginOutEvent {
}

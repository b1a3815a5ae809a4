package com.zentaria.androiddvllibrary.constant;

/**
 * 广播接受者常量
 */
public class BroadcastConstants {
    /**
     * 登录过期广播内容
     */
    public static final String LOGINEXPIRED_MESSAGE_SEND = "intent.action.LOGINEXPIRED_MESSAGE_SEND";
}

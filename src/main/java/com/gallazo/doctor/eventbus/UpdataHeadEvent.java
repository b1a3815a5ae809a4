/*
 * Carries a head URL string; CloudFragment's handler rereads the avatar from preferences instead
 * of using this field.
 */
package com.gallazo.doctor.eventbus;

/**
 * 修改头像
 */
public class UpdataHeadEvent {
    public String headUrl;
}

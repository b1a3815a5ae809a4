/*
 * Carries the id and the improve flag from a register or login call.
 */
package com.gallazo.doctor.bean;

/**
 * 注册,登录,第三方登录 --> bean
 */
public class RegisterBean {

    public String id;
    //是否需要完善信息0否1是
    public String isNeedImprove;

}

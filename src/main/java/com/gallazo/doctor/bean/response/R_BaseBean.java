/*
 * Every R_ class in this package extends this base and inherits one ResposeBean field that carries
 * the status and message.
 */
package com.gallazo.doctor.bean.response;

public class R_BaseBean {
    public ResposeBean response;

    public R_BaseBean() {
    }
}

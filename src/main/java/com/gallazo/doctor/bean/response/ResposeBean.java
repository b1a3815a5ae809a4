/*
 * Status holder with an int code and a message string, which default to zero and null.
 */
package com.gallazo.doctor.bean.response;

public class ResposeBean {
    /**
     * 接口状态
     */
    public int status;
    /**
     * 状态描述
     */
    public String message;

    public ResposeBean() {
    }
}

/*
 * Adds only a String id to the inherited status and message wrapper.
 */
package com.gallazo.doctor.bean.response;

/**
 * 心理测试 examinationId
 */

public class R_ExaminationIdBean extends R_BaseBean {
    public String id;
}

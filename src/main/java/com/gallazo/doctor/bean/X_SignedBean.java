/*
 * Pairs a SignedBean record with its sort-letter string; both fields start as null.
 */
package com.gallazo.doctor.bean;

public class X_SignedBean {
    /**
     * 居民信息表
     */
    public SignedBean bean;
    /**
     * 显示数据拼音的首字母
     */
    public String sortLetters;


    public X_SignedBean() {
    }
}

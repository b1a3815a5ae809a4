package com.gallazo.doctor.bean;

/**
 * 量表dialog内容
 */
public class TestContentBean {
    //內容
    public String content;
    public boolean isSelected; //是否已选状态
}

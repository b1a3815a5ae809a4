package com.gallazo.doctor.bean;

/**
 * 消息类型
 */
public class MstMessageClassifyBean {

    //数量
    public int count;

    //描述
    public String description;

    //图标地址
    public String icon;
    //消息类型id
    public String messageClassifyId;

    //名字
    public String name;

    //排列顺序
    public int sort;
}

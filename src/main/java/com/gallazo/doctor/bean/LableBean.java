/*
 * Holds one label tied to a doctor account by doctorAppUserId, with its name, use count and a
 * boolean isSelect. It carries both color and labelColor, each set on its own.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 移动端标签
 */
public class LableBean implements Serializable {

    public String color;

    public String ctime;

    public String doctorAppUserId;

    //标签颜色
    public String labelColor;

    public String labelId;

    //标签名
    public String labelName;

    public String mtime;

    //冗余相关信息
    public String title;

    //使用次数
    public int useCount;

    //是否被选中
    public boolean isSelect;

}

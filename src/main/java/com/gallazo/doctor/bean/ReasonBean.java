/*
 * Holds one reason entry within a category. isClick is a plain boolean that starts false, unlike
 * the String delete flag.
 */
package com.gallazo.doctor.bean;

/**
 * 异常数据拒收备注
 */
public class ReasonBean {
    public String ctime;

    //原因
    public String reason;

    //分类id（1异常原因;2拒收原因）
    public String reasonCategoryId;

    //原因id
    public String reasonId;

    public boolean isClick;

    //删除状态
    public String isDeleted;

    public String mtime;
}

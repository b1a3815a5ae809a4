package com.gallazo.doctor.bean.response;

/**
 * 增加标签 返回新增标签id
 */

public class R_LabelAddBean extends R_BaseBean {
    /**
     * 新增标签id
     */
    public String id;
}

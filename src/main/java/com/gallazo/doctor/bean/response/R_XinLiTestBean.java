package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.XinLiTestBean;

import java.util.List;

/**
 * 心理测试试卷 分页列表
 */

public class R_XinLiTestBean extends R_BaseBean {

    /**
     * 当前页对象数组
     */
    public List<XinLiTestBean> list;
    /**
     * 总数
     */
    public int total;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.LableBean;

import java.util.List;

/**
 * 查询标签
 */

public class R_LabelBean extends R_BaseBean {

    /**
     * 当前页对象数组
     */
    public List<LableBean> list;
    /**
     * 总数
     */
    public int total;
}

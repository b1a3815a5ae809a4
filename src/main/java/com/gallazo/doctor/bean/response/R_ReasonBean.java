package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ReasonBean;

import java.util.List;

/**
 * 查看服务评价原因
 */

public class R_ReasonBean extends R_BaseBean {

    /**
     * 原因对象数组
     */
    public List<ReasonBean> list;
    /**
     * 总数
     */
    public int total;
}

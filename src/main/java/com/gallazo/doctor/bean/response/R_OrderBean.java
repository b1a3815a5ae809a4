package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.OrderBean;

import java.util.List;

/**
 * 订单管理
 */

public class R_OrderBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<OrderBean> list;
    /**
     * 总数
     */
    public int total;
}

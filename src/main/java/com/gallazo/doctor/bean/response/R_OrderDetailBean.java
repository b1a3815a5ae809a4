package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.OrderBean;

/**
 * 订单管理详情
 */

public class R_OrderDetailBean extends R_BaseBean {
    /**
     * 订单详情
     */
    public OrderBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ReservationBean;

/**
 * 线上就诊预约信息表:获取预约记录详情
 */

public class R_JZYYueDetailBean extends R_BaseBean {
    /**
     * 预约记录对象
     */
    public ReservationBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ReservationBean;

import java.util.List;

/**
 * 线上就诊预约信息表:预约记录(分页)
 */

public class R_JZYYueListBean extends R_BaseBean {

    /**
     * 预约记录对象数组
     */
    public List<ReservationBean> list;
    /**
     * 总数
     */
    public int total;
}

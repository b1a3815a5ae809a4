package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ScheduleBean;

import java.util.List;

/**
 * 系统录入排班
 */

public class R_ScheduleBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<ScheduleBean> list;
    /**
     * 总数
     */
    public int total;
}

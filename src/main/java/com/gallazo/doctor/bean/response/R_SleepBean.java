package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.SleepBean;

import java.util.List;

/**
 * 睡眠 列表
 */

public class R_SleepBean extends R_BaseBean {
    /**
     * 睡眠对象数组
     */
    public List<SleepBean> list;
    /**
     * 总数
     */
    public int total;

}

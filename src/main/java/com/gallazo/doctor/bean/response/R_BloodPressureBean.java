package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.BloodPressureBean;

import java.util.List;

/**
 * 血压 列表
 */

public class R_BloodPressureBean extends R_BaseBean {
    /**
     * 血压对象数组
     */
    public List<BloodPressureBean> list;
    /**
     * 总数
     */
    public int total;

}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.BloodOxygenBean;

import java.util.List;

/**
 * 血氧列表
 */

public class R_BloodOxygenBean extends R_BaseBean {
    /**
     * 血氧对象数组
     */
    public List<BloodOxygenBean> list;
    /**
     * 总数
     */
    public int total;


}

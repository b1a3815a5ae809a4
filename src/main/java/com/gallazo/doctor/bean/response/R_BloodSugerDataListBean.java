package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.BloodSugerAllBean;

import java.util.List;

/**
 * 血糖 列表
 */

public class R_BloodSugerDataListBean extends R_BaseBean {
    /**
     * 血糖对象数组
     */
    public List<BloodSugerAllBean> list;
    /**
     * 总数
     */
    public int total;

}

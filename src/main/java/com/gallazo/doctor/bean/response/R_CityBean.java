package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.CityBean;

import java.util.List;

/**
 * 获取城市列表
 */

public class R_CityBean extends R_BaseBean {
    /**
     * 城市对象数组
     */
    public List<CityBean> list;
    /**
     * 总数
     */
    public int total;

}

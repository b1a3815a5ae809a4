package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ResidentsDataMonitoringBean;

/**
 * 根据居民ID获取图形数据监测情况
 */

public class R_ResidentsDataMonitoringBean extends R_BaseBean {

    /**
     * 数据监测情况
     */
    public ResidentsDataMonitoringBean detail;

}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.FollowUpDataMonitoringBean;

/**
 * 根据随访编号获取数据监测情况
 */

public class R_FollowUpDataMonitoringBean extends R_BaseBean {

    /**
     * 数据监测情况
     */
    public FollowUpDataMonitoringBean detail;

}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ThresholdBloodOxygenBean;

/**
 * 血氧 获取预警值
 */

public class R_ThresholdBloodOxygenBean extends R_BaseBean {
    /**
     * 血氧预警值
     */
    public ThresholdBloodOxygenBean detail;
}

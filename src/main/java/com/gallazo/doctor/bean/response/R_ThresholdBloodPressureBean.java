package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ThresholdBloodPressureBean;

/**
 * 血压 获取预警值
 */

public class R_ThresholdBloodPressureBean extends R_BaseBean {
    /**
     * 血压预警值
     */
    public ThresholdBloodPressureBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ThresholdBloodGlucoseBean;

/**
 * 血糖 获取预警值
 */

public class R_ThresholdBloodGlucoseBean extends R_BaseBean {
    /**
     * 血糖预警值
     */
    public ThresholdBloodGlucoseBean detail;

}

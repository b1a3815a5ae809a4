package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.JiuZhenJiLuBean;

/**
 * 就诊记录:详情
 */

public class R_JiuZhenDetailBean extends R_BaseBean {
    /**
     * 就诊记录对象
     */
    public JiuZhenJiLuBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.XinLiTestBean;

/**
 * 心理测试试卷 获取详情
 */

public class R_XinLiTestItemBean extends R_BaseBean {

    /**
     * 心理测试试卷 获取详情
     */
    public XinLiTestBean detail;
}

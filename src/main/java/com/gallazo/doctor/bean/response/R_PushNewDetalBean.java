package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.PushNewsBean;

/**
 * 根据ID获取公众信息
 */

public class R_PushNewDetalBean extends R_BaseBean {
    /**
     * 消息内容详情
     */
    public PushNewsBean detail;
}

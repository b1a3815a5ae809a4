package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ServicePackBean;

/**
 * 服务包详情
 */

public class R_ServicePackDetailsBean extends R_BaseBean {
    /**
     * 服务包设置详情
     */
    public ServicePackBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.AppUserBean;

/**
 * 用户信息详情
 */

public class R_AppUserBean extends R_BaseBean {
    /**
     * 用户详细信息
     */
    public AppUserBean detail;
}

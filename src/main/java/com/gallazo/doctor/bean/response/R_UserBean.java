package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.AppUserBean;

/**
 * 验证码 登陆
 */
public class R_UserBean extends R_BaseBean {
    /**
     * 验证码 登陆
     */
    public AppUserBean detail;
}

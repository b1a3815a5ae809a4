package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.RegisterBean;

/**
 * 注册 confirmRegistryUser 返回 成功并且登陆成功信息
 */

public class R_RegisterBean extends R_BaseBean {

    /**
     * 注册后的信息
     */
    public RegisterBean detail;
}

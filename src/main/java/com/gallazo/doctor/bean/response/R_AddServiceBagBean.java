package com.gallazo.doctor.bean.response;

/**
 * 新增服务包设置
 */

public class R_AddServiceBagBean extends R_BaseBean {
    /**
     * 服务包id
     */
    public String id;
}

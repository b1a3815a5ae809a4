package com.gallazo.doctor.bean.response;

/**
 * 是否可操作居民信息
 */

public class R_CanUpInfoBean extends R_BaseBean {
    /**
     * true可以更改
     */
    public boolean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.SignedBean;

/**
 * 居民签约信息表:按ID查询详情
 */

public class R_SaveJianDangBean extends R_BaseBean {
    /**
     * 签约详情
     */
    public SignedBean detail;
}

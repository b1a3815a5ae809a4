package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.SignedBean;

/**
 * 签约
 */

public class R_SignedDetalBean extends R_BaseBean {
    /**
     * 签约详情
     */
    public SignedBean detail;

}

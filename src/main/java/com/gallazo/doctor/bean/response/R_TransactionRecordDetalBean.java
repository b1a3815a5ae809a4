package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.TransactionRecordBean;

/**
 * 账户交易记录详情
 */

public class R_TransactionRecordDetalBean extends R_BaseBean {
    /**
     * 账户交易记录
     */
    public TransactionRecordBean detail;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.WalletBean;

/**
 * 钱包详情
 */

public class R_WalletBean extends R_BaseBean {
    /**
     * 钱包详情数据
     */
    public WalletBean detail;
}

package com.gallazo.doctor.bean;

/**
 * 钱包
 */

public class WalletBean {

    /**
     * 用户ID
     */
    public String appUserId;
    /**
     * 余额
     */
    public double price;
    /**
     * 钱包ID
     */
    public String walletId;
}

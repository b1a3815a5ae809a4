/*
 * Holds one payment record with system and platform trade numbers, name, date and type. The price
 * is a double, so summing 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
 */
package com.gallazo.doctor.bean;

public class TransactionRecordBean {

    public String account;

    public String appUserId;

    public String ctime;

    public String mtime;

    //平台交易号
    public String platformTradeNo;

    //处理状态(1成功，2异常)
    public String processingState;

    //系统交易号
    public String systemTradeNo;

    //交易日期
    public String transactionRecordDate;

    //交易记录id
    public String transactionRecordId;

    //交易名称
    public String transactionRecordName;

    //价格
    public double transactionRecordPrice;

    //交易记录类型
    public String type;

}

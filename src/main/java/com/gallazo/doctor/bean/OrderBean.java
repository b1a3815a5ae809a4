package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 下单表
 */
public class OrderBean implements Serializable {

    /**
     * Order embeds full community, doctor and resident records plus their ids.
     */
    public CommunityBean community;

    //下单时间
    public String ctime;

    public AppUserBean doctor;

    public String doctorAppUserId;

    //交易日期( yyyy-MM-dd)
    public String exchangeDate;

    //交易状态 等待付款,取消订单,订单过期,已付款,交易成功,交易结束,订单完结
    public String exchangeStatusId;

    public String mtime;

    //订单号
    public String orderCode;

    //下单日期( yyyy-MM-dd)
    public String orderDate;

    //订单id
    public String orderId;

    //订单状态 '0':'购物车','1':'已下单',2:'已取消' 3 已结束
    public String orderStatusId;

    //支付方式（第三方支付平台 NONE/ZFB/WX/JD/BD）
    public String paymentType;

    //居民账户
    public AppUserBean residents;

    //服务包地址
    public String servicePackageUrl;
    //服务包内容(JSON格式)
    public String servicePackageDesc;
    //服务包id
    public String servicePackageId;
    //服务包名称
    public String servicePackageName;
    //服务包描述
    public String servicePackageIntroduction;
    //服务机构id
    public String serviceOrganizationId;
    /**
     * Price is a string; parse before doing arithmetic.
     */
    public String servicePackagePrice;//服务包价格

    public String residentsAppUserId;

}

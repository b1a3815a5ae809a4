/*
 * Holds one service package tied to a doctor and a community: its code, name, introduction,
 * picture, price and a JSON description String. The price is a String, so it must be parsed before
 * arithmetic, and released holds the shelf state as a digit String.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class ServicePackBean implements Serializable {

    public CommunityBean community;

    public String ctime;

    //删除状态（0否1是）
    public String deleted;

    //关联医生
    public AppUserBean doctor;

    public String doctorAppUserId;

    //最后修改时间
    public String mtime;

    //服务({"0":"草稿","1":"入库","3":"下架","4":"上架"})
    public String released;

    //服务机构id
    public String serviceOrganizationId;

    //代码
    public String servicePackageCode;

    //服务包内容(JSON格式)
    public String servicePackageDesc;

    //服务包id
    public String servicePackageId;

    //服务包描述
    public String servicePackageIntroduction;

    //服务包名称
    public String servicePackageName;

    //服务包价格
    public String servicePackagePrice;

    //服务包图片
    public String servicePackageUrl;

}

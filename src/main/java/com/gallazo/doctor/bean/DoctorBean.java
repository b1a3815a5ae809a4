/*
 * Holds a doctor's profile: practising-certificate details, department, position, the mounted
 * community and the approval state with its refusal reason. approvallType keeps the review stage
 * as a digit String, so it must be compared as text. location keeps longitude and latitude in one
 * String that must be split before use.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class DoctorBean implements Serializable {

    public String appUserId;

    //审核类型('信息完善'0,'信息审核中'1，'信息审核通过'2，'信息审核拒绝'3)
    public String approvallType;

    //执业证书等级（分类为专业或助理医师，初级，中级，高级）
    public String cerrificateLevel;

    //执业证书覆盖区域或所在医院
    public String certificateArea;

    //执业证书类别（1 专业， 2 助理）
    public String certificateCategory;

    //执业证书图片地址
    public String certificateImageUrl;

    //执业证书编号
    public String certificateNumber;

    //挂载的社区
    public CommunityBean community;

    //创建时间
    public String ctime;

    //医生所属科室
    public String department;

    /** 签约患者数量 */
    public int signedCount;

    public String doctorId;

    public String isDeleted;

    //执业证书发证机构
    public String issuingAuthority;

    //执业证书定位经度纬度
    public String location;

    public String mtime;

    //医生职称
    public String position;

    //拒绝原因
    public String refuseReason;

}

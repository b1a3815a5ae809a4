/*
 * Holds one account as a plain data object with public fields and no logic. Every flag, time and
 * code is a String, so checks such as admin or improve status compare text like "1" rather than
 * booleans or ints.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class AppUserBean implements Serializable {
    //用户 doctor：医生、residents：居民
    public String accountType;

    public String androidToken;

    public String appUserId;

    //yyyy-MM-dd
    public String birthDay;

    //挂载的社区
    public CommunityBean community;

    public String ctime;

    //异常备注
    public String description;

    public DoctorBean doctor;

    public String easemobPassword;

    public String easemobUserName;

    public String email;

    //头像图片
    public String icoImage;

    public String idNumber;

    public String iosToken;

    //是否为管理员(1是，0否)
    public String isAdmin;

    public String isDeleted;

    //是否需要完善资料(1是，0否)
    public String isNeedImprove;

    public List<LableBean> labels;

    public String mobilePhone;

    public String mtime;

    public String password;

    public List<DictionaryBean> peoples;

    //平台备注
    public String remark;

    public ResidentsBean residents;

    /**
     * SignedBean points back to AppUserBean through its doctor and residents fields, so an account
     * graph can loop back on itself.
     */
    public SignedBean signed;

    //站点
    public ServiceStationBean station;

    public String userName;

    public String userNickname;

    //性别（1，男；2，女）
    public String userSex;

    //性别名称
    public String userSexName;

}

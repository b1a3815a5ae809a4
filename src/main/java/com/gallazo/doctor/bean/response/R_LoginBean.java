/*
 * Serializable login result that extends R_BaseBean, so it carries the inherited status and
 * message alongside the user's token, profile, resident and doctor records, and messaging username
 * and password. Only mtime and ctime are long values; every other scalar field, including flags
 * such as isAdmin and isNeedImprove, is kept as a String.
 */
package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.DoctorBean;
import com.gallazo.doctor.bean.ReservationBean;

import java.io.Serializable;

public class R_LoginBean extends R_BaseBean implements Serializable {

    /**
     * The token and identifiers are plain strings, and nothing in this class validates or clears
     * them.
     */
    public String androidToken;
    public String appUserId;
    public String userName;
    /**
     * 用户头像
     */
    public String icoImage;
    /**
     * userNickname 用户昵称
     */
    public String userNickname;
    /**
     * userSex 用户性别
     */
    public String userSex;
    /**
     * 出生日期
     */
    public String birthDay;
    /**
     * mobilePhone 用户手机号
     */
    public String mobilePhone;
    /**
     * isAdmin 是否管理员
     */
    public String isAdmin;
    /**
     * remark 描述信息
     */
    public String remark;
    /**
     * email 邮箱
     */
    public String email;
    /**
     * 是否需要完善
     */
    public String isNeedImprove;
    /**
     * 居民信息
     */
    public ReservationBean residentsInfo;
    /**
     * 医生信息
     */
    public DoctorBean doctorInfo;
    /**
     * mtime
     */
    public long mtime;
    /**
     * ctime
     */
    public long ctime;
    /**
     * 环信用户名
     */
    public String easemobUserName;
    /**
     * 环信密码
     */
    public String easemobPassword;

}

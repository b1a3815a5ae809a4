package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.AppUserBean;

/**
 * 我 - 个人中心信息一次性获取
 */

public class R_MyPageBean extends R_BaseBean {
    /**
     * 用户信息
     */
    public AppUserBean userInfo;
    /**
     * 标签统计
     */

    public int labelCount;
    /**
     * 收藏统计
     */
    public int keepCount;
    /**
     * 签约统计
     */
    public int signedCount;
    /**
     * 预约统计
     */
    public int reservationCount;
    /**
     * 已缴费预约统计
     */
    public int paymentCount;
    /**
     * 未读公众消息数目
     */
    public int unreadMessageCount;
    /**
     * 医生认证信息
     */
    public String doctorStatus;
    /**
     * 智能设备统计
     */
    public int deviceCount;
}

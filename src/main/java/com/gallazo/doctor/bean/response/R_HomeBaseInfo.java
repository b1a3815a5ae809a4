package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.BannerBean;

import java.util.List;

/**
 * app全局 基本数据
 */

public class R_HomeBaseInfo extends R_BaseBean {
    /**
     * 未读消息个数
     */
    public int unreadMessageCount;
    /**
     * 轮播显示广告
     */
    public List<BannerBean> bannerAds;

}

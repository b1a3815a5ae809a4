/*
 * Carries one banner record. The show and release flags and sortCode are Strings, so sorting by
 * sortCode compares text: "10" sorts before "9".
 */
package com.gallazo.doctor.bean;

/**
 * 首页banner
 */
public class BannerBean {
    public String bannerId;

    public String bannerTitle;

    public String htmlUrl;

    public String imageUrl;

    public String isDeleted;

    //是否发布
    public String isReleased;

    //是否展示给医生
    public String isShowDoctor;

    //是否展示给居民
    public String isShowResident;

    public String sortCode;

}

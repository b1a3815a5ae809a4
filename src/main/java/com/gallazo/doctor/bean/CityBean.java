package com.gallazo.doctor.bean;

/**
 * 城市实体类
 */
public class CityBean {

    //城市id
    public String cityId;

    //城市覆盖社区数量
    public int communityCount;

    //开通合作的数量
    public int cooperationCount;

    public String ctime;

    //城市删除状态（0否1是）
    public String isDeleted;

    public String mtime;

    //城市名称
    public String name;

    //中心点纬度
    public String pointLatitude;

    //中心点经度
    public String pointLongitude;

}

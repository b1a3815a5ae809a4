/*
 * Describes one community (area): its city by id and name, address, map centre, counts of signed
 * doctors and residents, and the service stations mounted under it. Coordinates are kept as
 * Strings, so they must be parsed before any distance or map use. isSelect is a plain boolean that
 * starts false.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区(地区)实体类
 */
public class CommunityBean implements Serializable {

    public String address;

    /** 所属城市id */
    public String cityId;

    /** 所属城市名字 */
    public String cityName;

    /** 社区id */
    public String communityId;

    public String county;

    /** 创建时间 */
    public String ctime;

    public String department;

    //签约医生数量
    public int doctorCount;

    /** 医院所属地区 */
    public String hospital;

    /** 地区图片路径 */
    public String imageUrl;

    public String introduce;

    /** 删除状态（0否1是） */
    public String isDeleted;

    /** 选中状态 */
    public boolean isSelect;

    public String mtime;

    //社区名字
    public String name;

    //中心点纬度
    public String pointLatitude;

    //中心点经度
    public String pointLongitude;

    //签约人数
    public int signedCount;

    //挂载的站点
    public List<ServiceStationBean> stations;

    public String telephone;

}

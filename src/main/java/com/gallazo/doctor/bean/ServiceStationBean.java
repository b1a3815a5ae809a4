/*
 * Holds one service station with its name, image, contact person and number, tied to its community
 * by communityId; CommunityBean lists these stations.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 站点信息
 */
public class ServiceStationBean implements Serializable {

    /** 站点所属的社区(地区)id */
    public String communityId;

    /** 联系人电话 */
    public String contactNumber;

    /** 联系人 */
    public String contactPerson;

    public String ctime;

    public String imageUrl;

    public String isDeleted;

    public String mtime;

    public String name;

    public String serviceStationId;

}

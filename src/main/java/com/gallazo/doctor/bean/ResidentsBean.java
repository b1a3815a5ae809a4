/*
 * Links a resident record, by residentsId, to its account through appUserId, with its times and a
 * delete flag.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class ResidentsBean implements Serializable {

    //账户id
    public String appUserId;

    //创建时间
    public String ctime;

    //删除状态
    public String isDeleted;

    //最后修改时间
    public String mtime;

    public String residentsId;

}

/*
 * Holds one push message with a title and text for a user id, along with the labels and
 * family-member dictionary entries it relates to.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息
 */
public class PushNewsBean implements Serializable {

    public String ctime;

    //删除状态
    public String isDeleted;


    public List<LableBean> labels;

    //推送内容
    public String message;

    public String mtime;

    public List<DictionaryBean> peoples;

    //推送标题
    public String title;

    //用户id（居民id或者医生id）
    public String userId;

    //推送消息id
    public String pushId;
}

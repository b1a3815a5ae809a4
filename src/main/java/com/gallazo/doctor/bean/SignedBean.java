/*
 * Holds one signing between a resident and a doctor. It keeps both ids and the AppUserBean
 * objects, the community and station, address, ID and phone details, labels, family members, the
 * service type and the workflow state. Termination dates and reasons are kept separately for the
 * doctor side and the resident side. workflowStatusId is a digit String, so it must be compared as
 * text.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签约表单
 */
public class SignedBean implements Serializable {

    public String birthDay;

    public CommunityBean community;

    public String ctime;

    public String detailedAddress;

    public AppUserBean doctor;

    public String doctorAppUserId;

    //终止日期
    public String doctorTerminationDate;

    //终止理由
    public String doctorTerminationReason;

    public String idNumber;

    public List<LableBean> labels;

    public String mtime;

    //签约家庭成员
    public List<DictionaryBean> peoples;

    //居民账户
    public AppUserBean residents;

    public String residentsAppUserId;


    //终止日期
    public String residentsTerminationDate;

    //终止理由
    public String residentsTerminationReason;

    //签约服务包类型：msg,call,video,physicalquestion,debate
    public String type;

    public String signedId;


    public ServiceStationBean station;

    //自签地址
    public String streetAddress;

    public String userName;

    //自签电话
    public String userPhone;

    //1'男','2'女'
    public String userSex;

    public String userSexName;

    //流程状态 '0':'草稿','1':'待审批','2':'待响应','3':'已响应'，'4':'已同意','5':'已拒绝','6':已推送
    public String workflowStatusId;

    //流程状态名称
    public String workflowStatusName;

}

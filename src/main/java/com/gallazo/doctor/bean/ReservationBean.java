/*
 * Holds one reservation between a resident and a doctor. It keeps both account ids and the full
 * AppUserBean objects, plus the community and station, labels, family members, dates, reasons and
 * the workflow state. workflowStatusId is a digit String and workflowStatusName is its display
 * text; the two are set separately, so they are not kept in step here.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约表单
 */
public class ReservationBean implements Serializable {

    public String birthDay;

    public CommunityBean community;

    //创建时间
    public String ctime;

    public AppUserBean doctor;

    public String doctorAppUserId;

    public List<LableBean> labels;

    //最后修改时间
    public String mtime;

    public List<DictionaryBean> peoples;

    //预约日期
    public String reservationDate;

    //预约id
    public String reservationId;

    //预约理由
    public String reservationReason;

    public AppUserBean residents;

    public String residentsAppUserId;

    public ServiceStationBean station;

    //终止日期
    public String terminationDate;

    //终止理由
    public String terminationReason;

    public String userName;

    public String userPhone;

    //'1':'男','2':'女'
    public String userSex;

    public String userSexName;

    //流程状态 {'0':'草稿','1':'待审批','2':'审批完成','3':'审批驳回'}
    public String workflowStatusId;

    //流程状态名称
    public String workflowStatusName;

}

/*
 * Holds one user's attempt at a scale. It keeps the scale, a psychological test, start and submit
 * times, a long duration and the list of result reports, each linking to an ExaminationReportBean.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class UserExaminationBean implements Serializable {


    //答题时长
    public long countDownTime;

    //创建时间
    public String ctime;

    //量表内容
    public ExaminationBean examination;

    //最后修改时间
    public String mtime;

    //心理表
    public XinLiTestBean psychologicalExamination;

    //量表结果
    public List<UserExaminationReportBean> reports;

    //答题开始时间
    public String startTime;

    //状态(0未答题,1答题完成)
    public String status;


    //答题结束时间
    public String submitTime;

    public String userExaminationId;

    public String userId;

}

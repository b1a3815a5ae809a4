/*
 * Links one user attempt to one report, holding the report both as examinationReportId and as a
 * nested ExaminationReportBean.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class UserExaminationReportBean implements Serializable {

    //创建时间
    public String ctime;

    //报告内容
    public ExaminationReportBean report;

    public String examinationReportId;

    public String userExaminationId;

    public String userExaminationReportId;
}

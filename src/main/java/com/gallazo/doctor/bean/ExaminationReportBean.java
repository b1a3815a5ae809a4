/*
 * Holds one possible result of a scale: a formula, the result text and its analysis. Results are
 * ordered by the int sortCode and tied to their scale by examinationId.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 量表结果报告
 */
public class ExaminationReportBean implements Serializable {

    //时间
    public String ctime;

    //量表id
    public String examinationId;

    public String examinationReportId;

    //结果计算公式
    public String formula;

    public String mtime;

    //报告说明
    public String reportAnalysis;

    //报告结果
    public String reportResult;

    //排序编号
    public int sortCode;

}

/*
 * Holds one part of a scale, tying an examinationId to a named, coded section with its ordered
 * questions. The chain runs ExaminationBean, then scales, then questions, then answers.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 量表描述
 */
public class ExaminationScaleBean implements Serializable {

    public String ctime;

    public String examinationId;

    public String examinationScaleId;

    public String isDelete;

    public String mtime;

    //量表问题列表
    public List<ExaminationQuestionBean> questions;

    //量表编码
    public String scaleCode;

    //量表描述
    public String scaleDescript;

    public String scaleId;

    //量表名称
    public String scaleName;

    //排序编号
    public int sortCode;

}

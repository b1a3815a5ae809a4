/*
 * Holds one question of a scale with its content, code and list of answer options, linked to its
 * scale by examinationScaleId.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 量表问题
 */
public class ExaminationQuestionBean implements Serializable {

    //答案列表
    public List<ExaminationAnswerBean> answers;

    public String ctime;

    public String examinationQuestionId;

    public String examinationScaleId;

    public String mtime;

    //问题类型及计分方式（用于概括问题类型）
    public String questionCategory;

    //问题编号
    public String questionCode;

    //问题内容
    public String questionContent;

    public String questionId;

    //问题序号
    public int questionOrder;

    public String scaleId;

}

/*
 * Holds one answer option of a scale question, with its int order number, its score as a float and
 * a boolean isSelected that starts false.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 量表答案
 */
public class ExaminationAnswerBean implements Serializable {

    public String answerContent;

    public String answerId;

    //答案项的编号
    public int answerOrder;

    public String answerType;

    public String ctime;

    public String examinationAnswerId;

    public String examinationQuestionId;

    public boolean isSelected;

    public String mtime;

    public String questionId;

    //答案选择得分
    public float score;

}

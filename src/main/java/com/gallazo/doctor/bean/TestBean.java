/*
 * Holds one question in the scale dialog: its title, description, answer options and the id of the
 * chosen answer.
 */
package com.gallazo.doctor.bean;

import java.util.List;

/**
 * 量表dialog
 */
public class TestBean {

    public String examinationQuestionId;

    //答案列表
    public List<ExaminationAnswerBean> test_content;
    //题目
    public String test_title;

    //描述
    public String miaoshu;
    public String select_answerId;//哪一个答案被选中
}

package com.gallazo.doctor.bean;

/**
 * 选择医生接口
 */
public class SlectDocBean {
    /**
     * Display strings only; siginNumber keeps its spelling.
     */
    public String url;
    //名字
    public String name;
    //工作
    public String job;
    //职位职称
    public String office;
    //介绍
    public String intro;
    //签约人数
    public String siginNumber;
}

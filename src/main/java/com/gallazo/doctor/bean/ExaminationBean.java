/*
 * Describes one scale (questionnaire) with its name, images, question count and the scales linked
 * under it. maxCount, submitCount and surplusCount are independent ints, and nothing here keeps
 * surplusCount equal to maxCount minus submitCount: 3 and 1 need not give 2.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 量表
 */
public class ExaminationBean implements Serializable {

    //时间
    public String ctime;

    //量表编码
    public String examinationCode;

    public String examinationDescription;

    public String examinationId;

    //量表名称
    public String examinationName;

    //图片地址
    public String imageUrl;

    public String isDeleted;

    //是否发布
    public String isRelease;

    //最大可以完成的次数
    public int maxCount;

    public String mtime;

    //问题数量
    public int questionCount;

    //关联的量表
    public List<ExaminationScaleBean> scales;

    //已经提交过几次
    public int submitCount;

    //剩余答题次数
    public int surplusCount;

    //缩略图地址
    public String thumbnailImageUrl;

}

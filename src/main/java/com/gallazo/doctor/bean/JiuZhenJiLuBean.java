/*
 * Holds one visit record for a resident: date, hospital, cause and a list of pictures.
 * medicalPictureCount is a separate int, so it need not match pictureList.size(), and a list that
 * is never set stays null.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 就诊记录
 */
public class JiuZhenJiLuBean implements Serializable {

    //创建时间
    public String ctime;

    public String doctorAppUserId;

    /** 就诊时间 */
    public String medicalDate;

    //病因
    public String medicalEtiology;

    //就诊医院
    public String medicalHospital;

    //就诊图片个数
    public int medicalPictureCount;

    //就诊记录id
    public String medicalRecordId;

    public String mtime;

    //就诊图片
    public List<MedicalPictureBean> pictureList;

    public String residentsAppUserId;

}

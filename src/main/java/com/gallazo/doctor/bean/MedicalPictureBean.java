/*
 * Holds one visit picture URL, linked to its visit by medicalRecordId and to a resident.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 就诊图片
 */
public class MedicalPictureBean implements Serializable {

    public String medicalPictureId;

    //就诊记录id
    public String medicalRecordId;

    public String pictureUrl;

    public String residentsAppUserId;
}

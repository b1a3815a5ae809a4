/*
 * Serializable data holder for one psychological test entry. It mixes String flags with int counts
 * and a double price, and it nests a UserExaminationBean and an ExaminationBean record.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

public class XinLiTestBean implements Serializable {

    public String isCharge;
    public int buyCount;
    public String mtime;
    public int intervalDay;
    public String isRelease;
    public UserExaminationBean userExamination;
    public String examinationDescription;
    public String examinationId;
    public int submitCount;
    public String isDeleted;
    public String releaseDate;
    public String imageUrl;
    public String psychologicalExaminationId;
    public ExaminationBean examination;
    public String sortCode;
    public String thumbnailImageUrl;
    /**
     * The price is a double, so fractional amounts are subject to binary floating-point rounding.
     */
    public double price;
    public String examinationName;
    public String ctime;


}

/*
 * Holds one follow-up record between a resident and the replying doctor. The question-and-answer
 * content is a single JSON String that callers must parse themselves.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 随访记录
 */
public class FlowUpRecordBean implements Serializable {

    /** 随访记录创建时间 */
    public String ctime;

    /** 答复医生 */
    public AppUserBean doctor;

    /** 答复医生的帐号id */
    public String doctorAppUserId;

    /** 随访记录的n问n答具体json */
    public String flowUpContent;

    // 随访日期
    public String flowUpDate;

    public String followUpRecordId;

    /** 随访记录修改时间 */
    public String mtime;

    /** 随访居民的账号id */
    public String residentsAppUserId;
}

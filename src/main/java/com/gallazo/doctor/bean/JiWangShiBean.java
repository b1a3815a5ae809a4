package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 既往史
 */
public class JiWangShiBean implements Serializable {

    //创建时间
    public String ctime;

    //既往史id
    public String medicalHistoryId;

        //既往史类型id
        public String medicalHistoryTypeId;

    //最后修改时间
    public String mtime;

    //发生时间
    public String occurrenceDate;

    //备注
    public String remarks;

}

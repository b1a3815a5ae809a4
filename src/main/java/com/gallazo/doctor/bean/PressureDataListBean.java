package com.gallazo.doctor.bean;

/**
 * 血压仪 弹窗
 */
public class PressureDataListBean {
    //时间
    public String date;
    //设备名称
    public String equipName;

    //心率
    public String heartRate;

    //编号
    public String number;

    //范围
    public String scope;

    /**
     * All values are display strings for the blood pressure popup.
     */
    public String status;
}

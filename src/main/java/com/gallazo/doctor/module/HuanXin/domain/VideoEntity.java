package com.gallazo.doctor.module.HuanXin.domain;

/**
 * 视频实体
 */
public class VideoEntity {
    /** 标示 */
    public int ID;
    /** 标题 */
    public String title;
    /** 时长 */
    public int duration;
    /** 大小 */
    public int size;
    /** 视频路径 */
    public String filePath;
}

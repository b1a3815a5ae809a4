/*
 * Plain data holder for one release record. Every field is a public String, including the version
 * code and the last-version and usable flags, and none is parsed or checked.
 */
package com.gallazo.doctor.bean;

/**
 * android 版本管理
 */
public class VersionTypeBeanItem {

    public String ctime;
    public String releaseRecordId;
    public String varsionDescription;
    /**
     * 安装包下载地址
     */
    public String downloadUrl;
    public String versionCode;
    public String isLastVersion;
    public String type;
    public String versionName;
    public String isUsable;
    public String releaseDate;
    public String mtime;

    /**
     * The no-argument constructor leaves every field null until it is assigned.
     */
    public VersionTypeBeanItem() {
    }

}

/*
 * Holds one dictionary entry with type, name and value. sequence is a String, so sorting by it
 * compares text, not numbers.
 */
package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 字典项
 */
public class DictionaryBean implements Serializable {

    public String ctime;

    public String dictionaryId;

    //是否被选中
    public boolean isSelect;

    public String mtime;

    //名称
    public String name;

    public String parentId;

    public String remark;

    public String sequence;

    public String type;

    public String value;
}

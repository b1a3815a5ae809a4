package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.DictionaryBean;

import java.io.Serializable;
import java.util.List;

/**
 * 站点字典
 * 用来区分各个类型
 */

public class R_DictionaryBean extends R_BaseBean implements Serializable {
    /**
     * 字典对象数组
     */
    public List<DictionaryBean> list;
    /**
     * 总数
     */
    public int total;

}

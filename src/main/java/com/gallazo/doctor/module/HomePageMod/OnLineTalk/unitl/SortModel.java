/*
 * Adds sorting and search fields to the signed resident record; sortToken starts as an empty token
 * rather than null.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl;

import com.gallazo.doctor.bean.X_SignedBean;

/**
 * 通讯录排序用的联系人：签约居民信息、首字母、排序键和拼音
 */
public class SortModel extends X_SignedBean {
    /**
     * 排序键：每个字后加空格，再拼接大写拼音
     */
    public String sortKey;
    /**
     * 简拼和全拼，用于搜索
     */
    public SortToken sortToken = new SortToken();

    public SortModel() {
    }
}

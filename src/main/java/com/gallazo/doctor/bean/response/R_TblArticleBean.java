package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.TblArticleBean;

import java.util.List;

/**
 * 资讯列表
 */

public class R_TblArticleBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<TblArticleBean> list;
    /**
     * 总数
     */
    public int total;

}

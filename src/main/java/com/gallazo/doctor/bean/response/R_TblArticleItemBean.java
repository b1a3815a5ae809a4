package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.TblArticleBean;

/**
 * 资讯
 */

public class R_TblArticleItemBean extends R_BaseBean {
    /**
     * 资讯详情
     */
    public TblArticleBean detail;

}

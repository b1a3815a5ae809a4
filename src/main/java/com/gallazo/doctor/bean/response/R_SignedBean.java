package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.SignedBean;

import java.util.List;

/**
 * 居民签约信息表:按医生ID查询
 */

public class R_SignedBean extends R_BaseBean {

    /**
     * 当前页对象数组
     */
    public List<SignedBean> list;
    /**
     * 总数
     */
    public int total;
}

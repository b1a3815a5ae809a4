package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.JiWangShiBean;

import java.util.List;

/**
 * 居民健康档案表:既往病史(分页)
 */

public class R_JiWangShiBean extends R_BaseBean {

    /**
     * 既往病史对象数组
     */
    public List<JiWangShiBean> list;
    /**
     * 总数
     */
    public int total;
}

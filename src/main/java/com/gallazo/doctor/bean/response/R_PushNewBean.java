package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.PushNewsBean;

import java.util.List;

/**
 * 公众信息表(分页)
 */

public class R_PushNewBean extends R_BaseBean {

    /**
     * 公众信息表对象数组
     */
    public List<PushNewsBean> list;
    /**
     * 总数
     */
    public int total;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.MstMessageClassifyBean;

import java.util.List;

/**
 * 消息分类列表
 */

public class R_MstMessageClassifyBean extends R_BaseBean {

    /**
     * 当前页对象数组
     */
    public List<MstMessageClassifyBean> list;
    /**
     * 总数
     */
    public int total;
}

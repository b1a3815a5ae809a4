package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.MstMessageBean;

import java.util.List;

/**
 * 消息分页列表
 */

public class R_MstMessageBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<MstMessageBean> list;
    /**
     * 总数
     */
    public int total;
}

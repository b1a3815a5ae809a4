package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.CommunityBean;

import java.util.List;

/**
 * 获取社区列表
 */

public class R_CommunityBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<CommunityBean> list;
    /**
     * 总数
     */
    public int total;

}

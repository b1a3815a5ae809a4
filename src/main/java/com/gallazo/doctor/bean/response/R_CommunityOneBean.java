package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.CommunityBean;

/**
 * 根据ID获取社区信息
 */

public class R_CommunityOneBean extends R_BaseBean {
    /**
     * 获取社区信息
     */
    public CommunityBean detail;

}

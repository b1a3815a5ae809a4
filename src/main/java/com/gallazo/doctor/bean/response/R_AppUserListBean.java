package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.AppUserBean;

import java.util.List;

/**
 * 分页获得人员列表
 */

public class R_AppUserListBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<AppUserBean> list;
    /**
     * 总数
     */
    public int total;
}

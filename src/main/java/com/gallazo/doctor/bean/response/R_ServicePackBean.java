package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.ServicePackBean;

import java.util.List;

/**
 * 查看医生服务包设置
 */

public class R_ServicePackBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<ServicePackBean> list;
    /**
     * 总数
     */
    public int total;
}

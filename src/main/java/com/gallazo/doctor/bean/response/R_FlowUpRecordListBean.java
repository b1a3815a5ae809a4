package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.FlowUpRecordBean;

import java.util.List;

/**
 * 分页获得随访记录
 */

public class R_FlowUpRecordListBean extends R_BaseBean {
    /**
     * 当前页对象数组
     */
    public List<FlowUpRecordBean> list;
    /**
     * 总数
     */
    public int total;
}

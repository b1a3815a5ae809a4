package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.TransactionRecordBean;

import java.util.List;

/**
 * 账户交易记录
 */

public class R_TransactionRecordBean extends R_BaseBean {

    /**
     * 当前页对象数组
     */
    public List<TransactionRecordBean> list;
    /**
     * 总数
     */
    public int total;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.JiuZhenJiLuBean;

import java.util.List;

/**
 * 就诊记录:分页查询
 */

public class R_JiuZhenJiLuBean extends R_BaseBean {

    /**
     * 就诊记录对象数组
     */
    public List<JiuZhenJiLuBean> list;
    /**
     * 总数
     */
    public int total;
}

package com.gallazo.doctor.bean.response;

import com.gallazo.doctor.bean.UserExaminationBean;

/**
 * 通过psychologicalExaminationId, 获取用户最新提交date, 如果没有则返回空
 */

public class R_XinLiTestResultBean extends R_BaseBean {
    /**
     * 用户最新提交的测试结果
     */
    public UserExaminationBean detail;

}

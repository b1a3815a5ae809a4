package com.gallazo.doctor.bean.response;

/**
 * 获取验证码
 */

public class R_GetCodeBean extends R_BaseBean {
    /**
     * 验证码
     */

    public String verificationCode;
    /**
     * 验证码有效期时间戳
     */
    public long expires;
}

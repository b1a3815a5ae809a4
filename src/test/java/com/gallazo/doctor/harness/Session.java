package com.gallazo.doctor.harness;

import com.gallazo.doctor.bean.response.R_LoginBean;
import com.google.gson.Gson;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * A doctor logged in before the test: the stand-in's password login, then the preferences that
 * BaseActivity.saveLoadInfo leaves behind (what every gated screen reads).
 */
public final class Session {
    /**
     * Accounts are looked up by mobile phone; login sends these values as mobilePhone.
     */
    public static final String DOCTOR = "13800000001";
    public static final String NOT_DOCTOR = "13800000002";
    /** md5("123456"), the password of every account in stubs/standin/server/data.json. */
    public static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

    private Session() {
    }

    public static R_LoginBean login(String phone) throws IOException {
        Routing.install();
        // The body is built by concatenation, so phone must hold no quote or backslash.
        String body = Routing.call("/account/validate/password/1/1",
                "{\"mobilePhone\":\"" + phone + "\",\"password\":\"" + PASSWORD_MD5 + "\"}").toString();
        R_LoginBean bean = new Gson().fromJson(body, R_LoginBean.class);
        android.content.Context c = RuntimeEnvironment.getApplication();
        // These keys match what BaseActivity.saveLoadInfo writes; the gated screens read them.
        PreferencesUtils.putString(c, "appUserId", bean.appUserId);
        PreferencesUtils.putString(c, "mobilePhone", bean.mobilePhone);
        PreferencesUtils.putString(c, "appUserHeader", bean.icoImage);
        // Accounts without doctorInfo leave approvallType as it was, since nothing here removes
        // it.
        if (bean.doctorInfo != null) {
            PreferencesUtils.putString(c, "approvallType", bean.doctorInfo.approvallType);
        }
        return bean;
    }
}

/*
 * The stub.wechat.* system properties carry the WeChat identity the login uses: setUp fixes the
 * avatar URL and sex, weChatLogin sets a fresh openid and unionid, and tearDown clears all four. A
 * new openid sends the app to BindPhoneActivity with that openid attached. Binding a phone with an
 * SMS code and a password leads to the profile screen, and completing it logs the account in.
 * Finally, the test asks the server directly whether the openid now maps to the bound phone and
 * the stored appUserId.
 */
package com.gallazo.doctor.account;

import android.os.Bundle;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.BindPhoneActivity;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.PerfectPersonalInfoActivity;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.gallazo.doctor.account.Accounts.PW;
import static com.gallazo.doctor.account.Accounts.click;
import static com.gallazo.doctor.account.Accounts.next;
import static com.gallazo.doctor.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with WeChat; a new WeChat user binds a phone first (server 531 → BindPhone {from:4}). */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
        // The same avatar URL and sex "1" for every test; the profile screen later preselects the
        // boy button from this sex.
        System.setProperty("stub.wechat.headimgurl", "http://static.clinic.example/img/wx.png");
        System.setProperty("stub.wechat.sex", "1");
    }

    @After
    public void tearDown() {
        // Clears all four keys, including the two set by weChatLogin, so no later test inherits
        // this identity.
        for (String k : new String[]{"openid", "unionid", "headimgurl", "sex"}) System.clearProperty("stub.wechat." + k);
    }

    private LoginActivity weChatLogin(String openId) {
        System.setProperty("stub.wechat.openid", openId);
        // The unionid is derived from the openid, so each openid gets its own.
        System.setProperty("stub.wechat.unionid", "u-" + openId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_wechat_login);
        return login;
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsIn() throws Exception {
        // Prefixing a random phone gives an openid that is very unlikely to be bound already, so
        // the server treats it as new.
        String openId = "wx-" + Accounts.newPhone();
        String phone = Accounts.newPhone();
        final LoginActivity login = weChatLogin(openId);
        // Checking the openid with the server is asynchronous; the test waits until the login
        // screen has started its next activity.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        final BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        Bundle extras = bind.getIntent().getExtras();
        // from 4 and the openId extra tell BindPhoneActivity that it is binding this WeChat
        // account.
        assertEquals(4, extras.getInt("from"));
        assertEquals(openId, extras.getString("openId"));

        type(bind, R.id.et_phone, phone);
        click(bind, R.id.btn_getcode);
        Wait.until(() -> Routing.lastCode(phone) != null);
        type(bind, R.id.et_code, Routing.lastCode(phone));
        type(bind, R.id.et_password, PW);
        click(bind, R.id.btn_next);
        Wait.until(bind::isFinishing);

        // The profile screen takes WeChat's sex (1 = male).
        PerfectPersonalInfoActivity profile = next(bind, PerfectPersonalInfoActivity.class);
        assertTrue(((PressedImageView) profile.findViewById(R.id.pimg_sex_boy)).getSelectStatus());
        assertFalse(((PressedImageView) profile.findViewById(R.id.pimg_sex_girl)).getSelectStatus());

        // Completing the profile logs the new account in.
        type(profile, R.id.et_name, "微信医生");
        // No sex button is tapped, because WeChat's sex already selected the boy button; only name
        // and birthday are filled.
        click(profile, R.id.tv_birth);
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_dialog_album).performClick();
        click(profile, R.id.btn_perfect);
        Wait.until(profile::isFinishing);
        // The bound phone stored as mobilePhone shows that completing the profile logged the
        // account in.
        assertEquals(phone, PreferencesUtils.getString(profile, "mobilePhone"));

        // The WeChat account is now bound to the phone: the server knows it.
        JsonObject known = Routing.call("/account/validate/socialized/wechat/1/1", "{\"openId\":\"" + openId + "\"}");
        assertEquals(phone, known.get("mobilePhone").getAsString());
        assertEquals(PreferencesUtils.getString(profile, "appUserId"), known.get("appUserId").getAsString());
    }
}

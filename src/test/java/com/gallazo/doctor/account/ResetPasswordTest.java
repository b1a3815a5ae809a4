/*
 * Resets a forgotten password through LoginActivity's forget link, for an account registered in
 * setUp with PW. fill drives the screen up to just before the reset tap (phone, SMS code and both
 * password fields), so a test can still change a field before submitting. Success and refusal are
 * both judged by which password the server then accepts.
 */
package com.gallazo.doctor.account;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.ResetPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gallazo.doctor.account.Accounts.PW;
import static com.gallazo.doctor.account.Accounts.click;
import static com.gallazo.doctor.account.Accounts.next;
import static com.gallazo.doctor.account.Accounts.toast;
import static com.gallazo.doctor.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Reset a forgotten password by SMS (LoginActivity → "forgot" → ResetPassWordActivity). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private String phone;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        phone = Accounts.newPhone();
        Accounts.register(phone, PW);
    }

    /**
     * Waits for the SMS code to exist before typing it, since the code request is asynchronous.
     */
    private ResetPassWordActivity fill(String newPassword, String confirm) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget);
        ResetPassWordActivity a = next(login, ResetPassWordActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_getcode);
        Wait.until(() -> Routing.lastCode(phone) != null);
        type(a, R.id.et_code, Routing.lastCode(phone));
        type(a, R.id.et_reset_set, newPassword);
        type(a, R.id.et_reset_identify, confirm);
        return a;
    }

    @Test
    public void resetsThePassword() throws Exception {
        ResetPassWordActivity a = fill("new_pass1", "new_pass1");
        click(a, R.id.btn_reset);
        Wait.until(a::isFinishing);
        // The success toast is read after the activity finishes, because it is shown on the way
        // out.
        assertEquals("修改成功", toast());
        assertEquals(200, Accounts.loginStatus(phone, "new_pass1"));
        assertEquals(531, Accounts.loginStatus(phone, PW));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        ResetPassWordActivity a = fill("new_pass2", "new_pass2");
        // Overwrites the real code with one that surely differs from it.
        type(a, R.id.et_code, Routing.lastCode(phone).equals("0000") ? "1111" : "0000");
        click(a, R.id.btn_reset);
        Wait.until(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // The old password still logs in, so the server refused the reset.
        assertEquals(200, Accounts.loginStatus(phone, PW));
    }

    @Test
    public void refusedOrUnconfirmedPasswordSendsNothing() throws Exception {
        // The space makes the password invalid, so the local check stops it before any request.
        ResetPassWordActivity a = fill("new pass", "new pass");
        String code = Routing.lastCode(phone);
        click(a, R.id.btn_reset);
        assertEquals("密码为6-32位字母、数字或下划线", toast());
        type(a, R.id.et_reset_set, "new_pass3");
        type(a, R.id.et_reset_identify, "new_pass4");
        click(a, R.id.btn_reset);
        // Both passwords are valid, but the confirmation differs, which triggers the second local
        // check.
        assertEquals("两次输入的密码不一致", toast());
        Wait.idleFor(300);
        // The code is unchanged and PW still logs in: neither tap reached the server.
        assertEquals(code, Routing.lastCode(phone));
        assertEquals(200, Accounts.loginStatus(phone, PW));
    }
}

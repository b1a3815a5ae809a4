/*
 * Logs in through LoginActivity with the seeded doctor account and checks the stored session keys
 * and the chat login. It also checks two failure paths: a server refusal shown as its toast, and
 * local input checks that stop the request before anything is sent. Each test builds its own
 * LoginActivity after Routing.install.
 */
package com.gallazo.doctor.account;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gallazo.doctor.account.Accounts.click;
import static com.gallazo.doctor.account.Accounts.toast;
import static com.gallazo.doctor.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, Session.DOCTOR);
        type(a, R.id.et_password, "123456");
        click(a, R.id.btn_login);
        // Both conditions are needed: the activity finishes on login, but the chat login sets
        // is_login_huanxin separately, so waiting on finishing alone could read preferences too
        // early.
        Wait.until(() -> a.isFinishing() && PreferencesUtils.getBoolean(a, "is_login_huanxin"));
        // What every gated screen reads, and the chat login.
        assertEquals("doc-1", PreferencesUtils.getString(a, "appUserId"));
        assertEquals(Session.DOCTOR, PreferencesUtils.getString(a, "mobilePhone"));
        assertEquals("1", PreferencesUtils.getString(a, "approvallType"));
        assertEquals("doc13800000001", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, Session.DOCTOR);
        type(a, R.id.et_password, "654321");
        click(a, R.id.btn_login);
        // The wrong password does reach the server and the toast carries the server's message, so
        // the test waits for it instead of asserting at once.
        Wait.until(() -> "手机号或密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertNull(PreferencesUtils.getString(a, "appUserId"));
    }

    @Test
    public void refusedPhoneOrPasswordSendsNothing() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "1380000000");
        type(a, R.id.et_password, "123456");
        click(a, R.id.btn_login);
        // Ten digits fail the local phone check; the toast is shown during the click, so no wait
        // is needed.
        assertEquals("请输入11位手机号", toast());
        type(a, R.id.et_username, Session.DOCTOR);
        type(a, R.id.et_password, "12345");
        click(a, R.id.btn_login);
        // Five characters is under the six-character minimum, so the local check refuses it as
        // well.
        assertEquals("密码长度为6-32位字符", toast());
        // Gives any request that was sent 300 ms to complete, so a still-missing appUserId shows
        // that none went out.
        Wait.idleFor(300);
        assertFalse(a.isFinishing());
        assertTrue(PreferencesUtils.getString(a, "appUserId") == null);
    }
}

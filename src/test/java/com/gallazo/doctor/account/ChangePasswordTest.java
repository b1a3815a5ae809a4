/*
 * Drives the in-app password change for a freshly registered, logged-in account. The profile
 * screen opens the reset screen with the phone already filled in and locked. The test then asks
 * for an SMS code, submits a new password, confirms the dialog, and checks both that the user is
 * logged out and that the new password logs in. Routing.install runs before any activity is built,
 * so every request the screens make goes to Routing's server.
 */
package com.gallazo.doctor.account;

import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.ResetPassWordActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gallazo.doctor.account.Accounts.click;
import static com.gallazo.doctor.account.Accounts.next;
import static com.gallazo.doctor.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Change the password while logged in (profile → password row → ResetPassWord {phone}), then log in again. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the registration and every screen request reach the server
        // behind Routing.
        Routing.install();
    }

    @Test
    public void changesThePasswordAndLogsOut() throws Exception {
        final String phone = Accounts.newPhone();
        Accounts.register(phone, "123456");
        Session.login(phone);
        final PersonInfoResetActivity info = Robolectric.buildActivity(PersonInfoResetActivity.class).setup().get();
        // The profile loads asynchronously; the phone appearing in tv_phone is the sign it has
        // finished, and only then is the password row tapped.
        Wait.until(() -> phone.equals(((TextView) info.findViewById(R.id.tv_phone)).getText().toString()));
        click(info, R.id.rl_personinfo_password);
        final ResetPassWordActivity a = next(info, ResetPassWordActivity.class);
        assertEquals(phone, ((TextView) a.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(a.findViewById(R.id.et_phone).isEnabled());

        click(a, R.id.btn_getcode);
        // The code request is asynchronous; lastCode stays null until the server has issued a code
        // for this phone.
        Wait.until(() -> Routing.lastCode(phone) != null);
        type(a, R.id.et_code, Routing.lastCode(phone));
        type(a, R.id.et_reset_set, "changed_1");
        type(a, R.id.et_reset_identify, "changed_1");
        click(a, R.id.btn_reset);
        // lastCode turning null again is taken as the server having used the code on the reset
        // request; the 300 ms idle then lets the dialog appear before dialogOk looks for it.
        Wait.until(() -> Routing.lastCode(phone) == null);
        Wait.idleFor(300);
        Accounts.dialogOk(); // "密码修改成功，请重新登录！"
        Wait.until(a::isFinishing);
        next(a, LoginActivity.class);
        // appUserId is gone from preferences, so the change also ended the app session.
        assertNull(PreferencesUtils.getString(a, "appUserId"));
        assertEquals(200, Accounts.loginStatus(phone, "changed_1"));
    }
}

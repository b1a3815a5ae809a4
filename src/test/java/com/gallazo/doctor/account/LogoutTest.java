/*
 * Logs out from SettingActivity after an app session login and a chat login. The test checks that
 * logout posts one LoginOutEvent on the bus and resets the stored session keys and the chat
 * client. The test registers itself on the bus only around the logout, so events counts just that
 * event.
 */
package com.gallazo.doctor.account;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MyMod.Setting.SettingActivity;
import com.hyphenate.chat.EMClient;
import com.squareup.otto.Subscribe;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gallazo.doctor.account.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Log out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Incremented by loggedOut while this test is registered on the bus.
     */
    private int events;

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @Subscribe
    public void loggedOut(LoginOutEvent e) {
        // Otto calls this for each LoginOutEvent posted while the test object is registered.
        events++;
    }

    @Test
    public void logsOutFromSettings() throws Exception {
        Session.login(Session.DOCTOR);
        final SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Session.login sets only the app session; the chat client is logged in here so that
        // logout has a chat session to end, and the flag is set on success as the app would set
        // it.
        EMClient.getInstance().login("doc13800000001", "x", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
                PreferencesUtils.putBoolean(a, "is_login_huanxin", true);
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Wait.until(() -> PreferencesUtils.getBoolean(a, "is_login_huanxin"));
        BusProvider.getBus().register(this);
        try {
            click(a, R.id.tv_setting_loginout);
            Accounts.dialogOk(); // "确定要退出登录吗？"
            Wait.until(a::isFinishing);
        } finally {
            // Unregistering in finally keeps this object off the shared bus even when the wait
            // fails.
            BusProvider.getBus().unregister(this);
        }
        assertEquals(1, events);
        assertNull(PreferencesUtils.getString(a, "appUserId"));
        assertNull(PreferencesUtils.getString(a, "mobilePhone"));
        // Unlike the other keys, approvallType reads "5" after logout rather than null.
        assertEquals("5", PreferencesUtils.getString(a, "approvallType"));
        assertFalse(PreferencesUtils.getBoolean(a, "is_login_huanxin"));
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}

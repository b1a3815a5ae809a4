/*
 * Opens the register screen from LoginActivity's title bar and asks for an SMS code. Each test
 * then either completes registration or checks one of two refusals. openWithCode returns once
 * et_code is enabled, which the tests take as the sign that the code was requested, so they read
 * Routing.lastCode right away. Whether an account exists is judged through Accounts.loginStatus:
 * 200 once registered, 531 in the refusal tests.
 */
package com.gallazo.doctor.account;

import android.webkit.WebView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.Entrance.login.BindPhoneActivity;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.PerfectPersonalInfoActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with phone, SMS code and password (LoginActivity → title right → BindPhone {from:2}). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    /** The register screen with an SMS code already asked for the phone. */
    private BindPhoneActivity openWithCode(final String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TitleBar) login.findViewById(R.id.title_bar)).mllRight.performClick();
        final BindPhoneActivity a = next(login, BindPhoneActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_getcode);
        Wait.until(() -> a.findViewById(R.id.et_code).isEnabled());
        return a;
    }

    @Test
    public void registersAndGoesOnToTheProfile() throws Exception {
        String phone = Accounts.newPhone();
        BindPhoneActivity a = openWithCode(phone);
        // The agreement link opens a web page whose loaded URL is checked; the test then keeps
        // working on the register screen, which stays alive beneath it.
        click(a, R.id.tv_article);
        H5WebViewActivity agreement = next(a, H5WebViewActivity.class);
        WebView web = (WebView) agreement.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/agreement.html"));

        type(a, R.id.et_code, Routing.lastCode(phone));
        type(a, R.id.et_password, PW);
        click(a, R.id.btn_next);
        Wait.until(a::isFinishing);
        PerfectPersonalInfoActivity profile = next(a, PerfectPersonalInfoActivity.class);
        // The profile screen receives from = 2 on this register path.
        assertEquals(2, profile.getIntent().getIntExtra("from", 0));
        assertEquals(200, Accounts.loginStatus(phone, PW));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String phone = Accounts.newPhone();
        BindPhoneActivity a = openWithCode(phone);
        String code = Routing.lastCode(phone);
        // Picks a code that surely differs from the issued one: "1111" if the issued code happens
        // to be "0000", otherwise "0000".
        type(a, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(a, R.id.et_password, PW);
        click(a, R.id.btn_next);
        Wait.until(() -> "验证码错误".equals(toast()));
        // A password login still gets 531, so the wrong code created no account.
        assertEquals(531, Accounts.loginStatus(phone, PW));
    }

    @Test
    public void refusedPasswordSendsNothing() throws Exception {
        String phone = Accounts.newPhone();
        BindPhoneActivity a = openWithCode(phone);
        String code = Routing.lastCode(phone);
        type(a, R.id.et_code, code);
        // The hyphen is outside letters, digits and underscore, so the local check refuses the
        // password before any request.
        type(a, R.id.et_password, "abc-1234");
        click(a, R.id.btn_next);
        assertEquals("密码为6-32位字母、数字或下划线", toast());
        // Gives any request that was sent 300 ms, so a consumed code or a new account would show
        // up in the checks below.
        Wait.idleFor(300);
        // The code is still unused and no account was made.
        assertEquals(code, Routing.lastCode(phone));
        assertEquals(531, Accounts.loginStatus(phone, "abc-1234"));
    }
}

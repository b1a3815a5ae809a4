package com.gallazo.doctor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.harness.Routing;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/** Small shared steps of the account tests: fresh accounts on the stand-in, typing, dialogs. */
final class Accounts {
    /**
     * Password that meets the app's rule of 6 to 32 letters, digits or underscores.
     */
    static final String PW = "abc_1234";
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // Always 11 digits: "136" plus eight zero-padded ones, so nextInt = 4521 gives
        // "13600004521", which passes the login screen's 11-digit check.
        return "136" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /**
     * register and loginStatus send this hash, never the plain password.
     */
    static String md5(String s) throws Exception {
        return HashGeneratorUtils.generateMD5(s);
    }

    /** Registers a phone on the stand-in (SMS code and all); the account still needs its profile. */
    static String register(String phone, String password) throws Exception {
        // The code must be asked for first, since register reads it back through Routing.lastCode.
        Routing.call("/account/verification/code/1/generate", "{\"mobilePhone\":\"" + phone + "\"}");
        JsonObject o = Routing.call("/account/register", "{\"mobilePhone\":\"" + phone + "\",\"password\":\"" + md5(password)
                + "\",\"verificationCode\":\"" + Routing.lastCode(phone) + "\"}");
        // detail.id is the account id that the profile tests use for /user/get.
        return o.getAsJsonObject("detail").get("id").getAsString();
    }

    /** The status the stand-in gives a password login. */
    static int loginStatus(String phone, String password) throws Exception {
        // 200 means the password is accepted; the tests read 531 as refused or no such account.
        return Routing.call("/account/validate/password/1/1", "{\"mobilePhone\":\"" + phone + "\",\"password\":\""
                + md5(password) + "\"}").get("status").getAsInt();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; the looper then runs once, as ButterKnife takes the next tap only after that. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the activity opened last, the way the app started it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. getNextStartedActivity also takes the intent
        // off the queue, so one call per started screen.
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + i);
        }
        // Built from the app's own intent, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Presses the right-hand (OK) button of the AllDialog on top. */
    static void dialogOk() {
        // tv_ok comes from the library's R, not the app's.
        View ok = ShadowDialog.getLatestDialog().findViewById(com.zentaria.androiddvllibrary.R.id.tv_ok);
        ok.performClick();
    }
}

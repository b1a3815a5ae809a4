package com.gallazo.doctor.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the cloud-tab tests: a fresh account, taps, texts on screen, following intents. */
final class Steps {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Steps() {
    }

    /** A newly registered account, logged in: its appUserId (so no other test shares its records). */
    static String newUser() throws IOException {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        Routing.call("/account/verification/code/1/generate", "{\"mobilePhone\":\"" + phone + "\"}");
        Routing.call("/account/register", "{\"mobilePhone\":\"" + phone + "\",\"verificationCode\":\"" + Routing.lastCode(phone)
                + "\",\"password\":\"" + Session.PASSWORD_MD5 + "\"}");
        return Session.login(phone).appUserId;
    }

    /** A user's tap: ButterKnife's click listeners ignore taps until the main looper has run. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when some visible TextView under v shows text containing s. */
    static boolean shows(View v, String s) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** Starts an activity as the system would; closeAll() destroys it after the test. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /** Destroys the test's activities, so they leave the app's (static) event bus. */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** The next activity the given one started, created with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }
}

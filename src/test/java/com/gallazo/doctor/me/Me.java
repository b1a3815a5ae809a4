package com.gallazo.doctor.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the Me-tab tests: a doctor account of the test's own, screens, dialogs. */
final class Me {
    private Me() {
    }

    /** A new phone number nobody uses yet. */
    static String newPhone() {
        // "137" plus eight digits of the microsecond clock. For example, nanoTime 1234567890123456
        // gives 1234567890123 µs, % 10^8 = 67890123, so the number is 13767890123. The digits
        // repeat every 100 seconds.
        return String.format("137%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Registers a new doctor account on the stand-in and logs it in; returns its appUserId. */
    static String freshDoctor() throws IOException {
        // Installs the routes itself, so it also works from a test whose setUp does not.
        Routing.install();
        String phone = newPhone();
        // Registration needs the code generated for this phone, which lastCode reads back.
        Routing.call("/account/verification/code/1/generate", "{\"mobilePhone\":\"" + phone + "\"}");
        Routing.call("/account/register", "{\"mobilePhone\":\"" + phone + "\",\"verificationCode\":\""
                + Routing.lastCode(phone) + "\",\"password\":\"" + Session.PASSWORD_MD5 + "\"}");
        return Session.login(phone).appUserId;
    }

    static JsonObject user(String id) throws IOException {
        return Routing.call("/user/get/" + id, null).getAsJsonObject("detail");
    }

    /** Starts the activity the given one started last (as the system would). */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the recorded start. A second call finds the start after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one started for a result; returns it. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        // Peeked so the check consumes nothing. The plain started-activity queue is popped below
        // as well, so a later next() doesn't see this start again.
        ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        if (r == null || !cls.getName().equals(r.intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started for a result");
        }
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(cls, r.intent).setup().get();
    }

    /** Waits until the screen finished itself and hands its result to the caller. */
    static void returnResult(Activity screen, Activity caller) {
        Wait.until(screen::isFinishing);
        ShadowActivity s = shadowOf(screen);
        // screen.getIntent() is the same intent nextForResult built the screen with, which
        // receiveResult matches to find the request code.
        shadowOf(caller).receiveResult(screen.getIntent(), s.getResultCode(), s.getResultIntent());
        // A short idle lets posted UI work and quick server answers run before the next step.
        Wait.idleFor(50);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Wait.idleFor(50);
    }

    /** The title bar's right-hand action (save, submit, add...). */
    static void titleRight(Activity a) {
        ((TitleBar) a.findViewById(com.gallazo.doctor.R.id.title_bar)).mllRight.performClick();
        Wait.idleFor(50);
    }

    /** A field of a screen the test cannot see otherwise (e.g. an uploaded image's address). */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only the object's own class, not superclasses. A wrong name
            // fails the test.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the right-hand button ("是", "确定", ...) of the dialog on screen. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts. One already dismissed fails.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        // The button id comes from the widget library, so only that library's dialogs can be
        // confirmed this way.
        View ok = d.findViewById(com.zentaria.androiddvllibrary.R.id.tv_ok);
        ok.performClick();
        Wait.idleFor(50);
    }
}

package com.gallazo.doctor.pack;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.harness.Routing;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the service-pack tests: texts on screen, list rows, following intents. */
final class Screens {
    private Screens() {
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

    /** A user's tap: ButterKnife's click listeners ignore taps until the main looper has run. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the first row of the list whose item matches, or -1. */
    @SuppressWarnings("unchecked")
    static <E> int row(ListView lv, Predicate<E> p) {
        if (lv.getAdapter() == null) return -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (p.test((E) lv.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    static void tapRow(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts an activity as the system would; closeAll() destroys it after the test. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /**
     * Destroys the test's activities, so their fragments leave the app's (static) event bus
     * before the next test posts to it.
     */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** The next activity the given one started, created with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** A pack of the doctor made on the server (released when asked): its id. */
    static String pack(String doctorId, String name, boolean released) throws IOException {
        String id = Routing.call("/service/package/add", "{\"doctorAppUserId\":\"" + doctorId + "\",\"servicePackageName\":\"" + name
                + "\",\"servicePackageIntroduction\":\"简介\",\"servicePackageDesc\":\"说明\",\"servicePackagePrice\":\"88\"}").get("id").getAsString();
        if (released) Routing.call("/service/package/release", "{\"servicePackageId\":\"" + id + "\",\"pushFlag\":\"0\"}");
        return id;
    }

    static JsonObject serverPack(String id) throws IOException {
        return Routing.call("/service/package/" + id + "/get", null).getAsJsonObject("detail");
    }
}

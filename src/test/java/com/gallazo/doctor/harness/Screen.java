package com.gallazo.doctor.harness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do on a screen: start, follow and close activities, tap, and read what is shown. */
public final class Screen {
    private Screen() {
    }

    /**
     * Static, so it outlives a test; closeAll() empties it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** True when some visible TextView under v shows text containing s. */
    public static boolean shows(View v, String s) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** A user's tap: ButterKnife's click listeners ignore taps until the main looper has run. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // Idled again so that whatever the click posted, such as dialogs or started activities,
        // has run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of a ListView that has its data. */
    public static void tapRow(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Starts an activity as the system would; closeAll() destroys it after the test. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /**
     * Destroys the test's activities, so their fragments leave the app's (static) event bus
     * before the next test posts to it.
     */
    public static void closeAll() {
        // In reverse start order, so a followed activity goes before the one that started it.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                // Activities the app already destroyed are skipped.
                if (!STARTED.get(i).get().isDestroyed()) STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** The next activity the given one started, created with the intent it used. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so a second follow from the same activity
        // gets the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        // Started through start(), so closeAll() destroys the followed activity as well.
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }
}

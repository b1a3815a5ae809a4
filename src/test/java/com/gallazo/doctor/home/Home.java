package com.gallazo.doctor.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.HomePageMod.HomePageFragment;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.squareup.otto.Bus;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the home tab tests: the app's start, taps, popups, residents. */
final class Home {
    /**
     * Starts at a time-derived point that differs between runs, so names, phones and ID numbers
     * made by earlier runs on the same server are unlikely to repeat.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Home() {
    }

    /** MainActivity as the app starts it, once the home feed has its first page. */
    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests read mDatas and rows right after start(), so this returns only once the first page
        // of the feed has arrived.
        Wait.until(() -> feed(main).mDatas.size() > 0);
        return main;
    }

    static HomePageFragment feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) return (HomePageFragment) f;
        }
        // Thrown when the fragment manager holds no HomePageFragment yet, e.g. before setup() has
        // added the tabs.
        throw new AssertionError("no home tab");
    }

    /** Clicks a view of the home tab (a tile, the bell, the banner). */
    static void click(MainActivity main, int id) {
        tap(feed(main).getView().findViewById(id));
    }

    /**
     * A click, then a turn of the main looper: ButterKnife's click listeners let one click through
     * until a runnable they post has run.
     */
    static void tap(View v) {
        v.performClick();
        // Without this turn, a second tap in the same test is swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What earlier tests of this JVM leave behind: ButterKnife's click flag left off (its runnable
     * never ran) and their activities still subscribed to the app's one Otto bus.
     */
    static void reset() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        // The field is static, so there is no instance to pass.
        f.setBoolean(null, true);
        // This also drops any subscriber registered earlier in the same test, so reset() belongs
        // in @Before, ahead of any login or start().
        Field h = Bus.class.getDeclaredField("handlersByType");
        h.setAccessible(true);
        ((Map<?, ?>) h.get(BusProvider.getBus())).clear();
    }

    /** Picks an entry of the list popup shown last (MenuPopupWindow, XiaLaPopupWindow). */
    static void pick(int position) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) pop.getContentView().findViewById(R.id.lv_xialalist);
        // The view may be null here; position doubles as the item id.
        lv.performItemClick(null, position, position);
    }

    /** Clicks a row of a ListView as the user taps it (the row's own view). */
    static void clickRow(ListView lv, int position) {
        // Lays out the list so its row views exist. getChildAt counts from the first visible row,
        // so a row that is not on screen yields null.
        lv.layout(0, 0, lv.getWidth(), lv.getHeight());
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
    }

    static int unique() {
        return SEQ.incrementAndGet();
    }

    /** A resident signed offline to the doctor on the server; returns the phone. */
    static String resident(String doctorId, String name) throws IOException {
        int n = unique();
        // Distinct n give distinct eleven-digit phones. For example, n = 100 gives 100 × 41 +
        // 10000000 = 10004100, so the phone is "13610004100".
        String phone = "136" + String.format("%08d", n * 41 + 10000000);
        // The last three digits repeat every 1000 values of n. The "19850101" inside matches the
        // birthDay that is sent.
        String base = "11010119850101" + String.format("%03d", n % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // The 18th character is chosen from the first 17: this weighted sum, mod 11, indexes
        // "10X98765432".
        for (int i = 0; i < 17; i++) sum += (base.charAt(i) - '0') * w[i];
        Routing.call("/signed/offline/save", "{\"doctorAppUserId\":\"" + doctorId + "\",\"userName\":\"" + name
                + "\",\"userPhone\":\"" + phone + "\",\"idNumber\":\"" + base + "10X98765432".charAt(sum % 11)
                + "\",\"birthDay\":\"1985-01-01\"}");
        return phone;
    }
}

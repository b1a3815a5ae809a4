/*
 * Robolectric tests of MainActivity: tab switching, the back key, the update check, push routing
 * and an expired session. setUp installs Routing and subscribes the test to the Otto bus, so onTab
 * records each ChangeTableEvent. tearDown unsubscribes and destroys every activity still in
 * started, so no screen outlives its test. assertTab checks adapter.currentTab and that only the
 * matching fragment class from TABS is visible. dialogs finds showing AllDialogs by their content
 * text, and the update and session tests wait on it.
 */
package com.gallazo.doctor.maintab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.HomeDoctorDialogEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.WeiChuLiMessageEvent;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.CloudServiceMod.CloudFragment;
import com.gallazo.doctor.module.HomePageMod.HomePageFragment;
import com.gallazo.doctor.module.HomePageMod.ServicePack.OrderDetailsActivity;
import com.gallazo.doctor.module.JZYYMod.DateFragment;
import com.gallazo.doctor.module.JZYYMod.JZYYueDetailActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.MyMod.MyFragment;
import com.gallazo.doctor.module.MyMod.WorkTime.ChuZhenJiHuaActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.gallazo.doctor.module.SignerMod.SignerFragment;
import com.squareup.otto.Subscribe;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: the tabs, the update check, pushes and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The fragment class for each tab index, in bottom-bar order. assertTab compares fragments
     * against it by exact class.
     */
    private static final Class<?>[] TABS = {HomePageFragment.class, SignerFragment.class, DateFragment.class, CloudFragment.class, MyFragment.class};

    /**
     * Holds every controller that start or startFromPush builds, so tearDown can take each one
     * down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * Tab numbers from ChangeTableEvent.witch in arrival order. Only the last entry is checked
     * after each click.
     */
    private final List<Integer> tabEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Routing.install();
        BusProvider.getBus().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getBus().unregister(this);
        for (ActivityController<MainActivity> c : started) {
            // Activities already destroyed are skipped. Finished but undestroyed ones, such as
            // after the double back press, still go through pause, stop and destroy.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onTab(ChangeTableEvent e) {
        tabEvents.add(e.witch);
    }

    private MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        // The 800 wait lets start-up work settle before the caller checks tabs or dialogs.
        Wait.idleFor(800);
        return c.get();
    }

    private static void assertTab(MainActivity a, int tab) {
        assertEquals(tab, a.adapter.currentTab);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment of the chosen tab's class must be visible and fragments of the other TABS
            // classes must be hidden. Fragments of any other class are ignored.
            if (f.getClass() == TABS[tab]) assertTrue(f.isVisible());
            for (int i = 0; i < TABS.length; i++) {
                if (i != tab && f.getClass() == TABS[i]) assertTrue(f.isHidden());
            }
        }
    }

    private static List<AllDialog> dialogs(String text) {
        List<AllDialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps only dialogs that are AllDialogs, still showing, and whose tv_content text
            // contains text.
            TextView content = (TextView) d.findViewById(R.id.tv_content);
            if (d instanceof AllDialog && d.isShowing() && content.getText().toString().contains(text)) out.add((AllDialog) d);
        }
        return out;
    }

    @Test
    public void startsOnFirstTabAndSwitchesTabs() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity a = start();
        assertTab(a, 0);
        assertEquals(0, ((com.zentaria.androiddvllibrary.ui.mainstructure.BottomBarLayout1) a.findViewById(R.id.bottom_nav)).getCurrentItem());
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.bottom_nav);
        // Clicks tabs 1 to 4, then back to 0. Each click must switch the fragments and post a
        // ChangeTableEvent carrying the same index.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            bar.getChildAt(i).performClick();
            Wait.idleFor(200);
            assertTab(a, i);
            assertEquals(i, (int) tabEvents.get(tabEvents.size() - 1));
        }

        // Switches from code: the family-doctor dialog's "apply", a logout, an unhandled message.
        HomeDoctorDialogEvent go = new HomeDoctorDialogEvent();
        go.isGo = true;
        // Otto delivers on the posting thread before post returns, so assertTab can follow at
        // once. isGo true leads to tab 4, a LoginOutEvent to tab 0 and a WeiChuLiMessageEvent to
        // tab 2.
        BusProvider.getBus().post(go);
        assertTab(a, 4);
        BusProvider.getBus().post(new LoginOutEvent());
        assertTab(a, 0);
        // Events still arrive after another screen was on top and MainActivity came back.
        started.get(0).pause().stop().restart().start().resume();
        // After the pause-to-resume cycle above, the activity must still react to bus events.
        BusProvider.getBus().post(new WeiChuLiMessageEvent());
        assertTab(a, 2);

        // Back once only warns; back twice ends every screen (the host's process is kept).
        a.onBackPressed();
        // The first press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // The second press finishes the activity, and ShadowProcess records a kill of this process
        // id.
        Wait.until(a::isFinishing);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newerVersionShowsUpdateDialogEqualDoesNot() throws Exception {
        // The stand-in's download is the build's own resource archive: right package, no signer.
        Properties p = new Properties();
        // test_config.properties is the file the Android Gradle plugin puts on the test classpath
        // for Robolectric. Its android_resource_apk path is passed on through the stub.apk system
        // property.
        p.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        System.setProperty("stub.apk", p.getProperty("android_resource_apk"));
        // Version code 2 is set before start, so the update check finds a newer version named 2.0.
        Routing.call("/standin/version/set", "{\"versionCode\":\"2\",\"versionName\":\"2.0\",\"downloadUrl\":\"http://static.clinic.example/app/doctor-2.0.apk\"}");
        try {
            MainActivity a = start();
            // Exactly one dialog for 2.0 must show, and its tv_ok starts the download.
            Wait.until(() -> dialogs("发现新版本:2.0").size() == 1);
            dialogs("发现新版本").get(0).findViewById(R.id.tv_ok).performClick();
            // The file lands at doctor/doctor.apk under the external cache dir. The test waits for
            // it to appear, then to be removed.
            File apk = new File(new File(a.getExternalCacheDir(), "doctor"), "doctor.apk");
            Wait.until(apk::exists);
            Wait.until(() -> !apk.exists());
            // Not signed like the installed app: deleted, nothing installed, the progress closes
            // with a message and the main screen stays.
            Wait.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        } finally {
            // Runs even when an assertion fails, so version 1 and a cleared property are always
            // restored before the next start.
            Routing.call("/standin/version/set", "{\"versionCode\":\"1\",\"versionName\":\"1.0\"}");
            System.clearProperty("stub.apk");
        }
        // With an equal version, the new activity must show no update dialog.
        start();
        assertTrue(dialogs("发现新版本").isEmpty());
    }

    /**
     * Sends a notification-opened broadcast whose extra carries type and id as JSON. Returns the
     * next activity the running MainActivity started, or null if none.
     */
    private Intent push(MainActivity a, String type, String id) {
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        i.setPackage(a.getPackageName());
        i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        Wait.idleFor(100);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pushOfTypeTwoOpensAppointmentDetail() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity a = start();
        // Type 2 with id rsv-1 opens the appointment detail. Built from that intent, the detail
        // must show the userName Routing returns for rsv-1.
        Intent next = push(a, "2", "rsv-1");
        assertEquals(JZYYueDetailActivity.class.getName(), next.getComponent().getClassName());
        JZYYueDetailActivity d = Robolectric.buildActivity(JZYYueDetailActivity.class, next).setup().get();
        String name = Routing.call("/reservation/rsv-1/get", null).getAsJsonObject("detail").get("userName").getAsString();
        TextView shown = (TextView) d.findViewById(R.id.tv_signed_detail_name);
        Wait.until(() -> name.equals(shown.getText().toString()));

        // The other types: work plan, order, signed list, sign history, unhandled messages.
        Class<?>[] screens = {ChuZhenJiHuaActivity.class, OrderDetailsActivity.class, SignedListActivity.class, SignedListActivity.class, SignHistoryDetailActivity.class};
        // types[i] pairs with screens[i]. Types 3 and 6 both open SignedListActivity.
        String[] types = {"9", "10", "3", "6", "7"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(screens[i].getName(), push(a, types[i], "x").getComponent().getClassName());
        }
        // Type 11 starts no activity; it switches the running MainActivity to tab 2 instead.
        assertNull(push(a, "11", "x"));
        assertTab(a, 2);
    }

    /**
     * With no MainActivity running, the broadcast must launch MainActivity. That launch intent
     * builds it, and its controller joins started.
     */
    private MainActivity startFromPush(String type, String id) {
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        Wait.idleFor(100);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup();
        started.add(c);
        return c.get();
    }

    @Test
    public void pushWithTheAppClosedStartsItThenTheDetail() throws Exception {
        Session.login(Session.DOCTOR);
        // The activity launched from the push then starts the detail itself, passing the push id
        // as extra "id".
        MainActivity a = startFromPush("2", "rsv-1");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JZYYueDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rsv-1", next.getStringExtra("id"));
        // Removed and destroyed here, so only b is left in started for tearDown.
        started.remove(0).pause().stop().destroy();

        // Unhandled messages: the appointments tab, once the activity is on the bus.
        MainActivity b = startFromPush("11", "x");
        Wait.idleFor(100);
        assertTab(b, 2);
    }

    @Test
    public void expiredSessionShowsDialogAndOkLogsOut() throws Exception {
        // This account signs in, then Routing ends its session, so start meets the other-device
        // dialog.
        String id = Session.login("13800000004").appUserId;
        Routing.call("/standin/session/end", "{\"appUserId\":\"" + id + "\"}");
        try {
            MainActivity a = start();
            Wait.until(() -> dialogs("当前账号已在其他设备上登录").size() == 1);
            dialogs("当前账号已在其他设备上登录").get(0).findViewById(R.id.tv_ok).performClick();
            // tv_ok must clear appUserId from preferences and finish the activity; afterwards
            // approvallType reads "5".
            Wait.until(() -> PreferencesUtils.getString(a, "appUserId") == null && a.isFinishing());
            assertEquals("5", PreferencesUtils.getString(a, "approvallType"));
        } finally {
            // Signs in again in finally, so the account has a live session whatever the outcome.
            Session.login("13800000004");
        }
    }
}

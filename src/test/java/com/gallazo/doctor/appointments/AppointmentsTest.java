/*
 * Drives the doctor's appointment lists in MainActivity: three BaseListFragment pages in a
 * ViewPager, read through the pager's TabFragmentPagerAdapter. The tests watch each page's mDatas
 * to see a reservation move from one list to another after a menu action. Before the class runs,
 * seed writes an enlarged copy of the data file and points stub.data at it; each test then
 * installs Routing and logs in the seeded doctor. Reason screens are built from the intent
 * MainActivity started, and outcomes are confirmed on the server through server(). tearDown
 * destroys the activity so its fragments leave the shared bus.
 */
package com.gallazo.doctor.appointments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.gallazo.doctor.module.JZYYMod.JZYYueDetailActivity;
import com.gallazo.doctor.module.JZYYMod.JuJueYuYueSelectActivity;
import com.gallazo.doctor.module.JZYYMod.WeiJiuZhenSelectActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentaria.androiddvllibrary.base.adapter.TabFragmentPagerAdapter;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Appointments tab: the three lists under DateFragment, the row and detail menus,
 * and the reason screens. Each test works on its own seeded reservation (data.json rsv-1..rsv-10).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
    /**
     * The workflowStatusId values the server stores for each state; assertions compare server
     * records against them.
     */
    static final String PENDING = "1a07b222-6adb-11e7-a274-02004c4f4f50";
    static final String AGREED = "417627fa-6adb-11e7-a274-02004c4f4f50";
    static final String REFUSED = "64894b87-6adb-11e7-a274-02004c4f4f50";
    static final String NOT_TREATED = "78ed14e9-6adb-11e7-a274-02004c4f4f50";

    /**
     * Kept so tearDown can destroy the activity; null in tests that never call openTab.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    ViewPager pager;

    /** A seed copy with 32 more pending requests (after the seeded ones), so "正在预约" has two pages of 30. */
    @BeforeClass
    public static void seed() throws Exception {
        // A relative path, resolved against the working directory the tests run from.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray all = root.getAsJsonArray("reservations");
        // Every added row is a deep copy of the first seeded reservation, so only its id and date
        // differ.
        JsonObject model = all.get(0).getAsJsonObject();
        for (int i = 1; i <= 32; i++) {
            JsonObject r = model.deepCopy();
            r.addProperty("reservationId", "rsv-p" + i);
            // For i = 1 the date is "today+11d+9h" and for i = 32 "today+42d+9h", each later than
            // the one before, so rsv-p32 is expected to be the last pending row.
            r.addProperty("reservationDate", "today+" + (10 + i) + "d+9h");
            all.add(r);
        }
        File copy = File.createTempFile("data", ".json");
        Files.write(copy.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // Set once for the whole class, before any test's Routing.install.
        System.setProperty("stub.data", copy.getPath());
    }

    @Before
    public void setUp() throws Exception {
        Routing.install();
        Session.login(Session.DOCTOR);
    }

    /** The bus outlives the test: unregister this test's tab fragments. */
    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order; only tests that opened the tab have a
        // controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void agreeingMovesPendingToBooked() throws Exception {
        openTab(false);
        rowMenu(0, "rsv-1", "同意");
        // Waits for both lists to refresh: rsv-1 must be first in list 1 and gone from list 0.
        Wait.until(() -> indexOf(1, "rsv-1") == 0 && indexOf(0, "rsv-1") < 0);
        assertEquals(AGREED, server("rsv-1").get("workflowStatusId").getAsString());
    }

    @Test
    public void refusingWithReasonMovesToFinished() throws Exception {
        openTab(false);
        rowMenu(0, "rsv-2", "拒绝预约");
        Activity select = follow(main, JuJueYuYueSelectActivity.class);
        pickReason(select, "医生外出学习");
        ((TitleBar) select.findViewById(R.id.title_bar)).mTvRight.performClick();
        Wait.until(() -> indexOf(2, "rsv-2") == 0 && indexOf(0, "rsv-2") < 0);
        // The finished list shows the server's status name for the refused row.
        assertEquals("已拒绝", fragment(2).mDatas.get(0).workflowStatusName);
        assertTrue(select.isFinishing());
        JsonObject r = server("rsv-2");
        assertEquals(REFUSED, r.get("workflowStatusId").getAsString());
        assertEquals("医生外出学习", r.get("terminationReason").getAsString());
    }

    @Test
    public void notTreatedWithTypedReasonMovesToFinished() throws Exception {
        // The unread-message path of MainActivity: from the home tab to tab 2, "已预约" selected.
        openTab(true);
        // tiaoZhuan(2, 1) selects pager page 1, the booked list, rather than page 0.
        assertEquals(1, pager.getCurrentItem());
        rowMenu(1, "rsv-3", "未就诊");
        Activity select = follow(main, WeiJiuZhenSelectActivity.class);
        pickReason(select, "其他");
        ((EditText) select.findViewById(R.id.et_jzyy_jujueyuyue)).setText("电话联系不上");
        ((TitleBar) select.findViewById(R.id.title_bar)).mTvRight.performClick();
        Wait.until(() -> indexOf(2, "rsv-3") == 0 && indexOf(1, "rsv-3") < 0);
        assertEquals("未就诊", fragment(2).mDatas.get(0).workflowStatusName);
        JsonObject r = server("rsv-3");
        assertEquals(NOT_TREATED, r.get("workflowStatusId").getAsString());
        assertEquals("电话联系不上", r.get("terminationReason").getAsString());
    }

    @Test
    public void pendingListLoadsItsSecondPageAtItsEnd() throws Exception {
        openTab(false);
        // The first load stops at 30 rows, although the 32 added pending rows plus the seeded ones
        // make more.
        assertEquals(30, fragment(0).mDatas.size());
        ListView lv = fragment(0).getView().findViewById(R.id.lv);
        // Scrolling to the last row is the end of the list, where the fragment asks for page two.
        lv.setSelection(lv.getCount() - 1);
        Wait.until(() -> fragment(0).mDatas.size() > 30);
        // After page two arrives, the last row is the last added copy.
        assertEquals("rsv-p32", fragment(0).mDatas.get(fragment(0).mDatas.size() - 1).reservationId);
    }

    @Test
    public void detailMenuFollowsStatus() throws Exception {
        // rsv-9 is the pending reservation also used in refusalWithoutReasonIsNotSent; each status
        // gets its own menu.
        assertEquals(Arrays.asList("同意", "建议转诊", "拒绝预约", "查看个人信息", "查看健康档案"), menuOf(detail("rsv-9")));
        assertEquals(Arrays.asList("就诊", "未就诊", "查看个人信息", "查看健康档案"), menuOf(detail("rsv-10")));
        // A refused one: view-only menu, with the refusal reason shown under its own title.
        Activity done = detail("rsv-5");
        assertEquals(Arrays.asList("查看个人信息", "查看健康档案"), menuOf(done));
        assertEquals("拒绝原因", text(done, R.id.tv_signed_detail_title));
        assertEquals("当天出诊已满", text(done, R.id.tv_signed_detail_allyuanyin));
        choose("查看个人信息");
        Intent profile = shadowOf(done).getNextStartedActivity();
        assertEquals(SignedDetailActivity.class.getName(), profile.getComponent().getClassName());
        // Both targets receive the reservation's resident id, "res-2" for rsv-5.
        assertEquals("res-2", profile.getStringExtra("residentsAppUserId"));
        // The menu closes after a choice, so it is opened again before the second entry.
        menuOf(done);
        choose("查看健康档案");
        Intent record = shadowOf(done).getNextStartedActivity();
        assertEquals(JiWangShiActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("res-2", record.getStringExtra("residentsAppUserId"));
    }

    @Test
    public void refusalWithoutReasonIsNotSent() throws Exception {
        // Builds the refusal screen directly from a hand-made bean, with "witch" set to "adapter",
        // instead of going through a list row.
        ReservationBean bean = new ReservationBean();
        bean.reservationId = "rsv-9";
        bean.doctorAppUserId = "doc-1";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JuJueYuYueSelectActivity.class);
        in.putExtra("bean", bean);
        in.putExtra("witch", "adapter");
        Activity select = Robolectric.buildActivity(JuJueYuYueSelectActivity.class, in).setup().get();
        // Waits until the reason list is shown, then submits with nothing chosen.
        Wait.until(() -> select.findViewById(R.id.ll_yuanyin).getVisibility() == View.VISIBLE);
        TitleBar bar = select.findViewById(R.id.title_bar);
        bar.mTvRight.performClick();
        Wait.idleFor(300);
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
        pickReason(select, "其他");
        ((EditText) select.findViewById(R.id.et_jzyy_jujueyuyue)).setText("  ");
        bar.mTvRight.performClick();
        Wait.idleFor(300);
        assertEquals("请输入其他原因", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // The server still has rsv-9 as pending, so neither refused submit was sent.
        assertEquals(PENDING, server("rsv-9").get("workflowStatusId").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity, then tab "预约" (a click, or tiaoZhuan(2,1)), until the three lists have loaded. */
    private void openTab(boolean jump) {
        // setup runs create through resume, so the bottom navigation and the pager exist before
        // the tab is opened.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        if (jump) {
            main.adapter.tiaoZhuan(2, 1);
        } else {
            ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(2).performClick();
        }
        pager = main.findViewById(R.id.vp_viewPager);
        // Waits for all three lists, since each page loads its data separately.
        Wait.until(() -> fragment(0).mDatas.size() > 0 && fragment(1).mDatas.size() > 0 && fragment(2).mDatas.size() > 0);
    }

    @SuppressWarnings("unchecked")
    private BaseListFragment<?, ReservationBean> fragment(int page) {
        // getItem returns the adapter's fragment for the page; the cast relies on every page being
        // a list of ReservationBean.
        return (BaseListFragment<?, ReservationBean>) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /**
     * Returns the reservation's index in the page's data, or -1, which callers read as absent.
     */
    private int indexOf(int page, String id) {
        List<ReservationBean> rows = fragment(page).mDatas;
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).reservationId)) return i;
        }
        return -1;
    }

    /** Taps the menu icon on the row of this reservation in the given list, then a menu entry. */
    private void rowMenu(int page, String id, String entry) {
        // Shows the page so its list lays out rows; the 100 ms idle lets that finish.
        pager.setCurrentItem(page);
        Wait.idleFor(100);
        ListView lv = fragment(page).getView().findViewById(R.id.lv);
        int pos = indexOf(page, id);
        assertTrue(id + " in list " + page, pos >= 0);
        // Turns a data index into a ListView child: add the header rows, then subtract the first
        // visible position, since getChildAt covers only rows on screen. For example, index 0 with
        // one header and first visible 0 gives child 1.
        View row = lv.getChildAt(pos + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
        row.findViewById(R.id.iv_item_zzyy_icon).performClick();
        choose(entry);
    }

    /**
     * Fails unless the last started activity is cls, then builds cls from that same intent so it
     * gets the extras.
     */
    private Activity follow(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Waits for the reason list, then taps the row with this text. */
    private void pickReason(Activity select, String reason) {
        Wait.until(() -> select.findViewById(R.id.ll_yuanyin).getVisibility() == View.VISIBLE);
        ListView lv = select.findViewById(R.id.lv_select);
        // Matches the row by its ReasonBean.reason text, so the test does not depend on the order
        // of the reasons.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (reason.equals(((com.gallazo.doctor.bean.ReasonBean) lv.getAdapter().getItem(i)).reason)) {
                // The child passed is looked up by the same index, which matches the row only
                // while the list starts at the top.
                lv.performItemClick(lv.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no reason " + reason);
    }

    private Activity detail(String id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JZYYueDetailActivity.class);
        in.putExtra("id", id);
        Activity a = Robolectric.buildActivity(JZYYueDetailActivity.class, in).setup().get();
        // The detail has loaded once tv_signed_detail_type has text.
        Wait.until(() -> text(a, R.id.tv_signed_detail_type).length() > 0);
        return a;
    }

    /** Opens the detail's title-bar menu and returns its entries. */
    private List<String> menuOf(Activity detail) {
        ((View) ((XTitleBar) detail.findViewById(R.id.title_bar)).getmIvRight().getParent()).performClick();
        // The menu is a popup window, found as the application's latest one.
        ListView lv = popupList();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add((String) lv.getAdapter().getItem(i));
        return out;
    }

    private static ListView popupList() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails if no popup has been shown or if the latest one has closed.
        assertTrue("menu shown", p != null && p.isShowing());
        return p.getContentView().findViewById(R.id.lv_xialalist);
    }

    private static void choose(String entry) {
        ListView lv = popupList();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries are plain strings compared with equals; the first match is tapped.
            if (entry.equals(lv.getAdapter().getItem(i))) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject server(String id) throws Exception {
        // Fetches the reservation from the server by id and returns its detail object.
        return Routing.call("/reservation/" + id + "/get", null).getAsJsonObject("detail");
    }
}

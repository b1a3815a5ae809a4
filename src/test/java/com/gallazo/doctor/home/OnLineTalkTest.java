/*
 * Robolectric tests of the contact screen opened from the ll_homepage_zaixiangoutong tile. setUp
 * signs three residents to the doctor once per JVM. Their names share a number from Home.unique,
 * which sets them apart from other residents. setUp then opens the screen and waits until all
 * three rows appear. Tests read rows through the adapter's getClickItemData and check the order by
 * sortLetters. They jump with the SideBar, filter with the search field, and open a chat or a call
 * through the row popup driven by Home.pick.
 */
package com.gallazo.doctor.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.OnLineTalkActivity;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.SideBar;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.ContactsSortAdapter;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.SortModel;
import com.gallazo.doctor.module.HuanXin.ui.ChatActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed residents by pinyin, the side bar, the search, and a message or a call. */
@RunWith(RobolectricTestRunner.class)
public class OnLineTalkTest {
    /** The three residents are made once per JVM: {suffix, phone of 韩梅}. */
    private static String[] made;
    /**
     * Full names and the phone are rebuilt from made for every test, since JUnit gives each test a
     * fresh instance.
     */
    private String an, han, ma, hanPhone;
    private OnLineTalkActivity talk;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        Home.reset();
        String doctor = Session.login(Session.DOCTOR).appUserId;
        // made is static, so the first test to run creates the residents and the rest reuse them.
        // Only 韩梅's phone, returned by Home.resident, is kept.
        if (made == null) {
            String n = String.valueOf(Home.unique());
            // The residents are created as M, H, A, the reverse of the expected display order, so
            // a correct order cannot come from creation order.
            Home.resident(doctor, "马克" + n);
            made = new String[]{n, Home.resident(doctor, "韩梅" + n)};
            Home.resident(doctor, "安琪" + n);
        }
        an = "安琪" + made[0];
        han = "韩梅" + made[0];
        ma = "马克" + made[0];
        hanPhone = made[1];
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_zaixiangoutong);
        talk = Screen.follow(main);
        lv = (ListView) talk.findViewById(R.id.lv_contacts);
        // The list fills after the screen opens, so setUp waits until all three names are found.
        Wait.until(() -> indexOf(an) >= 0 && indexOf(han) >= 0 && indexOf(ma) >= 0);
    }

    @Test
    public void residentsAreInPinyinOrderAndTheSideBarJumpsToALetter() {
        // 安琪, 韩梅 and 马克 must appear in the order of their pinyin initials A, H, M.
        assertTrue(indexOf(an) < indexOf(han) && indexOf(han) < indexOf(ma));
        assertEquals("H", row(indexOf(han)).sortLetters);
        // Each adjacent pair must share a letter, or have "#" second, or be two letters in rising
        // order. So "#" rows can only trail the lettered ones: A then H passes, # then A fails.
        for (int i = 1; i < lv.getCount(); i++) {
            String a = row(i - 1).sortLetters, b = row(i).sortLetters;
            assertTrue(a + " before " + b, a.equals(b) || "#".equals(b) || (!"#".equals(a) && a.compareTo(b) < 0));
        }
        int firstM = 0;
        while (!"M".equals(row(firstM).sortLetters)) firstM++;

        SideBar bar = (SideBar) talk.findViewById(R.id.sidrbar);
        // Aims at the middle of slot 12 of SideBar.b. For example, with 26 entries and a bar 520
        // tall, y = 12.5 * 520 / 26 = 250.
        float y = (12 + 0.5f) * bar.getHeight() / SideBar.b.length; // "M" is the 13th letter
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // After the touch, the dialog view shows the letter and the list selection moves to
        // firstM, the first M row found above.
        Wait.idleFor(100);
        assertEquals("M", ((TextView) talk.findViewById(R.id.dialog)).getText().toString());
        assertEquals(firstM, lv.getSelectedItemPosition());
    }

    @Test
    public void residentsBeyondTheFirstTenAreContactsToo() throws Exception {
        // pageSize 0 is passed as written, and total is read as the count of the doctor's signed
        // residents.
        String doctor = Session.login(Session.DOCTOR).appUserId;
        String all = "{\"doctorAppUserId\":\"" + doctor + "\",\"pageSize\":0}";
        // Adds residents until more than ten are signed, so the contact list must hold more than
        // the first ten.
        while (Routing.call("/signed/user/list", all).get("total").getAsInt() <= 10) {
            Home.resident(doctor, "赵" + Home.unique());
        }
        int total = Routing.call("/signed/user/list", all).get("total").getAsInt();
        // Closes the screen opened in setUp and opens a fresh one, which loads the enlarged list.
        // Its row count must equal total.
        talk.finish();
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_zaixiangoutong);
        ListView contacts = (ListView) Screen.follow(main).findViewById(R.id.lv_contacts);
        Wait.until(() -> contacts.getCount() == total);
    }

    @Test
    public void searchNarrowsTheListByNameOrPinyin() {
        int all = lv.getCount();
        EditText search = (EditText) talk.findViewById(R.id.et_search);
        // The filter applies on setText with no wait, and an exact name leaves one row.
        search.setText(ma);
        assertEquals(1, lv.getCount());
        // substring(2) drops the two-character name and keeps the shared number, so "hanmei" plus
        // that number must match by pinyin.
        search.setText("hanmei" + han.substring(2));
        assertEquals(1, lv.getCount());
        assertEquals(han, row(0).bean.userName);
        // ivClearText must restore the full count taken before searching.
        talk.findViewById(R.id.ivClearText).performClick();
        assertEquals(all, lv.getCount());
    }

    @Test
    public void aSentMessageShowsInTheConversationAndCallDialsTheResident() throws Exception {
        R_LoginBean me = Session.login(Session.DOCTOR); // with the chat login that LoginActivity makes
        // Logs the chat client in directly with empty callbacks. The wait below polls
        // getCurrentUser instead of relying on a callback.
        EMClient.getInstance().login(me.easemobUserName, me.easemobPassword, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Wait.until(() -> me.easemobUserName.equals(EMClient.getInstance().getCurrentUser()));
        ((EditText) talk.findViewById(R.id.et_search)).setText(han);
        // Filtered to 韩梅, the only row is position 0. Entry 0 of its popup opens the chat.
        Home.clickRow(lv, 0);
        Home.pick(0);
        ChatActivity chat = Screen.follow(talk);
        // The chat partner id is "res" followed by the resident's phone.
        assertEquals("res" + hanPhone, chat.getIntent().getStringExtra("userId"));
        assertTrue(Screen.shows(chat.findViewById(R.id.tv_chat_name), han));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("明天上午来复查血压");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The sent text must appear in the conversation list.
        Wait.until(() -> Screen.shows(chat.findViewById(R.id.lv_chat_messages), "明天上午来复查血压"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString()); // sent, not failed

        // Same row, popup entry 1: an ACTION_CALL intent whose data is tel: plus the phone.
        Home.clickRow(lv, 0);
        Home.pick(1);
        Intent call = shadowOf(talk).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + hanPhone, call.getDataString());
    }

    /**
     * Linear search over the adapter rows by userName. It returns -1 when the name is absent,
     * which keeps setUp's wait polling.
     */
    private int indexOf(String name) {
        for (int i = 0; i < lv.getCount(); i++) {
            if (name.equals(row(i).bean.userName)) return i;
        }
        return -1;
    }

    private SortModel row(int i) {
        // Rows come from the adapter by position, not from child views, so rows scrolled off
        // screen are read too.
        return ((ContactsSortAdapter) lv.getAdapter()).getClickItemData(i);
    }
}

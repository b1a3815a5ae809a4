/*
 * Robolectric tests of the message screens, signed in as the doctor whose appUserId setUp keeps in
 * doctor. Each test reads counts and read flags both from the screens and from Routing.call on the
 * message and me paths. It waits with Wait.until until the two agree, since the screens fill in
 * after their own requests. Categories are reached three ways: from the fifth tab of MainActivity,
 * by building MessageListActivity directly, or by opening MessageListChildActivity with a witch
 * extra. The child screen's list popup is driven through Home.pick.
 */
package com.gallazo.doctor.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.MstMessageBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.MyMod.MyMessage.MessageDetailActivity;
import com.gallazo.doctor.module.MyMod.MyMessage.MessageListActivity;
import com.gallazo.doctor.module.MyMod.MyMessage.MessageListChildActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages by category; reading one, deleting one or all; the unread counts follow. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Classify id of the category behind ll_mymessage_ysfw. find uses it to read a message's
     * server copy.
     */
    private static final String YSFW = "7bd05955-8325-11e7-a274-02004c4f4f51";
    private String doctor;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        Home.reset();
        // The returned bean's appUserId scopes every Routing query in this class.
        doctor = Session.login(Session.DOCTOR).appUserId;
    }

    @Test
    public void readingAMessageMarksItReadAndLowersTheUnreadCounts() throws Exception {
        // Clicking child 4 of the bottom bar shows the fifth tab, whose tv_my_wodexiaoxi label is
        // the count followed by " 未读".
        MainActivity main = Home.start();
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(4).performClick();
        TextView meCount = (TextView) main.findViewById(R.id.tv_my_wodexiaoxi);
        // unread is read from the server first, so the wait checks that the label catches up with
        // that number.
        int unread = unread();
        Wait.until(() -> (unread + " 未读").equals(meCount.getText().toString()));
        Home.tap(main.findViewById(R.id.ll_my_wodexiaoxi));
        MessageListActivity categories = Screen.follow(main);
        TextView ysfwCount = (TextView) categories.findViewById(R.id.tv_mymessage_ysfw_count);
        // Entry 2 of the classify list is the category compared with the ysfw label. That label
        // starts with the count and a space.
        int inYsfw = Routing.call("/page/message/classify/list", "{\"appUserId\":\"" + doctor + "\"}")
                .getAsJsonArray("list").get(2).getAsJsonObject().get("count").getAsInt();
        Wait.until(() -> ysfwCount.getText().toString().startsWith(inYsfw + " "));

        categories.findViewById(R.id.ll_mymessage_ysfw).performClick();
        MessageListChildActivity list = Screen.follow(categories);
        Wait.until(() -> list.mDatas.size() > 0);
        // Finds the first row whose isRead is "0". An unread row must exist; with none, get throws
        // IndexOutOfBoundsException.
        int row = 0;
        while (!"0".equals(list.mDatas.get(row).isRead)) row++;
        MstMessageBean message = list.mDatas.get(row);
        // clickRow lays the list out first, so the row's own child view is passed, as it is on a
        // real tap.
        Home.clickRow((ListView) list.findViewById(R.id.lv), row);
        MessageDetailActivity detail = Screen.follow(list);
        assertTrue(Screen.shows(detail.findViewById(R.id.tv_mymessage_detail_content), message.content));

        // Reading the detail must flip the same entry in the child list to "1", and the server
        // copy as well.
        Wait.until(() -> "1".equals(list.mDatas.get(list.mDatas.indexOf(message)).isRead));
        assertEquals("1", find(YSFW, message.recipientId).get("isRead").getAsString());
        // Both counts drop by one. The category label becomes empty rather than "0 未读" at zero, so
        // inYsfw 1 expects "".
        Wait.until(() -> (unread - 1 + " 未读").equals(meCount.getText().toString()));
        Wait.until(() -> (inYsfw - 1 == 0 ? "" : inYsfw - 1 + " 未读").equals(ysfwCount.getText().toString()));
        View dot = main.findViewById(R.id.iv_title_right_icon);
        // The title dot is visible only while unread messages remain: unread 1 leaves 0, so the
        // dot must not be visible.
        assertEquals(unread - 1 > 0, dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingOneMessageOrAllEmptiesTheCategory() throws Exception {
        // Opens the child list directly with witch "fwb". The classify id written inline below is
        // the category its rows are checked against on the server.
        MessageListChildActivity list = open("fwb");
        Wait.until(() -> list.mDatas.size() > 0);
        int before = list.mDatas.size();
        String first = list.mDatas.get(0).recipientId;
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // Calls the long-click listener directly with a null view at position 0, then confirms
        // with tv_ok of the dialog it shows.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Wait.until(() -> list.mDatas.size() == before - 1);
        // A null from find means the server's list for that category no longer holds the deleted
        // recipientId.
        assertEquals(null, find("7bd477e1-8325-11e7-a274-02004c4f4f51", first));

        // If the single delete already emptied the category, the delete-all step is skipped.
        if (list.mDatas.isEmpty()) return;
        list.findViewById(R.id.ll_right).performClick();
        // Entry 1 of the ll_right popup deletes all. The wait keys on the toast text that follows.
        Home.pick(1);
        Wait.until(() -> "全部删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.mDatas.size());
        // A total of 0 from the server shows the deletion happened there, not only in the adapter.
        assertEquals(0, Routing.call("/page/message/list", "{\"appUserId\":\"" + doctor
                + "\",\"messageClassifyId\":\"7bd477e1-8325-11e7-a274-02004c4f4f51\"}").get("total").getAsInt());
    }

    @Test
    public void markingAllReadClearsTheCategorysCount() throws Exception {
        // Built directly, not through MainActivity, so this test needs no home feed.
        MessageListActivity categories = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        categories.findViewById(R.id.ll_mymessage_xtxx).performClick();
        MessageListChildActivity list = Screen.follow(categories);
        Wait.until(() -> list.mDatas.size() > 0);
        list.findViewById(R.id.ll_right).performClick();
        // Entry 0 of the same popup marks every message read.
        Home.pick(0);
        Wait.until(() -> "全部已读".equals(ShadowToast.getTextOfLatestToast()));
        for (MstMessageBean m : list.mDatas) assertEquals("1", m.isRead);
        // Entry 0 of the classify list is the category behind ll_mymessage_xtxx, and its count
        // must now be 0.
        assertEquals(0, Routing.call("/page/message/classify/list", "{\"appUserId\":\"" + doctor + "\"}")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("count").getAsInt());
        // categories is still alive under the child list, so its label must refresh to empty as
        // well.
        Wait.until(() -> "".equals(((TextView) categories.findViewById(R.id.tv_mymessage_xtxx_count)).getText().toString()));
    }

    /**
     * witch selects which category the child screen lists.
     */
    private MessageListChildActivity open(String witch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListChildActivity.class).putExtra("witch", witch);
        return Robolectric.buildActivity(MessageListChildActivity.class, intent).setup().get();
    }

    private int unread() throws IOException {
        // userId travels in the query string and the body is null, unlike the JSON-body calls
        // elsewhere in this class.
        return Routing.call("/page/me/main/get?userId=" + doctor, null).get("unreadMessageCount").getAsInt();
    }

    /**
     * Linear scan of one category's server list. Returns the entry whose recipientId matches, or
     * null when none does.
     */
    private JsonObject find(String classifyId, String recipientId) throws IOException {
        for (com.google.gson.JsonElement e : Routing.call("/page/message/list", "{\"appUserId\":\"" + doctor
                + "\",\"messageClassifyId\":\"" + classifyId + "\"}").getAsJsonArray("list")) {
            if (recipientId.equals(e.getAsJsonObject().get("recipientId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}

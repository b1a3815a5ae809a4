/*
 * Drives the push-news flow on Robolectric screens against the harness's routed server. It opens
 * the list, adds a push for the 高血压 crowd picked on the select screen, sends it, then opens that
 * push from the list and deletes it. Each step waits on the screen state the previous step left
 * behind. The final check queries the server, so both the list and the stored data must show the
 * delete.
 */
package com.gallazo.doctor.signing;

import android.widget.EditText;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.activity.MessagePushSelectActivity;
import com.gallazo.doctor.module.SignerMod.PushNews.AddPushNewsActivity;
import com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsActivity;
import com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send a push to a crowd, see it in the list, open it and delete it. */
@RunWith(RobolectricTestRunner.class)
public class PushNewsTest {

    /**
     * Routing is installed before login, so the login call goes through the harness's routes.
     */
    @Before
    public void setUp() throws Exception {
        Routing.install();
        Session.login(Session.DOCTOR);
    }

    /**
     * Asks the server for up to 100 pushes of user doc-1 and returns true on the first exact title
     * match, so a push beyond the first 100 would not be found.
     */
    private static boolean stored(String title) throws Exception {
        for (JsonElement e : Routing.call("/push/list", "{\"userId\":\"doc-1\",\"pageSize\":100}").getAsJsonArray("list")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void sentPushShowsInTheListAndCanBeDeleted() throws Exception {
        // uniquePhone gives 11 digits, so substring(6) keeps the last five, for example
        // "13710012345" gives "推送12345", which keeps the title apart from pushes of other runs.
        String title = "推送" + Ui.uniquePhone().substring(6);
        MyPushNewsActivity list = Robolectric.buildActivity(MyPushNewsActivity.class).setup().get();
        Wait.idleFor(300);
        list.findViewById(R.id.tv_right).performClick();
        AddPushNewsActivity add = Screen.follow(list);
        add.findViewById(R.id.tv_right).performClick();
        // The intent is read before following to the select screen, because receiveResult below
        // must be given the same intent the request was made with.
        android.content.Intent open = shadowOf(add).peekNextStartedActivityForResult().intent;
        MessagePushSelectActivity select = Screen.follow(add);
        select.findViewById(R.id.tv_signed_selecte_gxy).performClick();   // 高血压
        select.findViewById(R.id.tv_right).performClick();
        ShadowActivity s = shadowOf(select);
        // Hands the select screen's result code and intent back to the add screen, as if the
        // select screen had returned, so the crowd label appears on it.
        shadowOf(add).receiveResult(open, s.getResultCode(), s.getResultIntent());
        assertTrue(Screen.shows(add, "高血压"));
        ((EditText) add.findViewById(R.id.et_pushnews_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_pushnews_content)).setText("请按时测量血压。");
        add.findViewById(R.id.tv_pushnews_sure).performClick();
        Wait.until(add::isFinishing);
        Wait.until(() -> Screen.shows(list, title));   // FinshPushNewEvent reloads the list

        ListView lv = (ListView) list.findViewById(R.id.lv);
        int row = 0;
        while (!title.equals(list.mDatas.get(row).title)) row++;
        Screen.tapRow(lv, row);
        MyPushNewsDetailActivity detail = Screen.follow(list);
        Wait.until(() -> Screen.shows(detail, "请按时测量血压。"));
        detail.findViewById(R.id.ll_right).performClick();
        Wait.until(detail::isFinishing);
        Wait.until(() -> !Screen.shows(list, title));
        // The list no longer showing the title is not enough, so the server is checked for the
        // delete too.
        assertFalse(stored(title));
    }
}

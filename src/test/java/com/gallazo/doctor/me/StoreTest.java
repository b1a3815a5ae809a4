/*
 * Collects an article for a new doctor through direct server calls, then checks the collection
 * screen. It must show one row, and tapping that row opens the detail screen titled 文章阅读. A long
 * press confirmed in the dialog removes the row both on screen and on the server.
 */
package com.gallazo.doctor.me;

import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestDetailsActivity;
import com.gallazo.doctor.module.MyMod.Store.StoreActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Collected articles, opened and uncollected. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @Test
    public void uncollectingRemovesTheArticle() throws Exception {
        String id = Me.freshDoctor();
        // Reading the article returns the user-article record id that the keep call needs; isKeep
        // "1" marks it as collected.
        JsonObject read = Routing.call("/article/get/art-3/" + id, null).getAsJsonObject("detail");
        Routing.call("/article/keep/status/change", "{\"retUserArticleId\":\""
                + read.get("retUserArticleId").getAsString() + "\",\"isKeep\":\"1\"}");

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        ListView lv = (ListView) store.findViewById(R.id.lv);
        // Waits on mDatas, the rows the screen has loaded, rather than on the list view's
        // children.
        Wait.until(() -> store.mDatas.size() == 1);
        lv.performItemClick(null, 0, 0);
        BestDetailsActivity details = Me.next(store, BestDetailsActivity.class);
        assertEquals("文章阅读", details.getIntent().getExtras().getString("title"));

        // Calls the long-click listener directly on row 0, which brings up the confirm dialog that
        // Me.confirm answers.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        Me.confirm();
        Wait.until(() -> store.mDatas.isEmpty());
        // A total of 0 in the server's keep list shows the removal reached the server, not just
        // the screen.
        assertEquals(0, Routing.call("/page/me/keep/list", "{\"appUserId\":\"" + id + "\"}").get("total").getAsInt());
    }
}

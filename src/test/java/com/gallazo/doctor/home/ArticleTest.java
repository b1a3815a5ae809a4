/*
 * Tests reading, collecting and sharing articles from the home feed, and the recommendation list.
 * setUp installs Routing and resets Home. Tests then start MainActivity through Home, tap rows and
 * buttons, and follow each started screen with Screen.follow. Server data read through
 * Routing.call supplies the expected values: the doctor's collection list and the boutique list.
 */
package com.gallazo.doctor.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.activity.ReadDetailsActivity;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestRecommendActivity;
import com.gallazo.doctor.module.HomePageMod.HomePageFragment;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading, collecting and sharing an article; the recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
        // Runs before every test, so each one starts from Home's reset state.
        Home.reset();
    }

    @Test
    public void readingAnArticleCountsItAndCollectingItIsStored() throws Exception {
        // Logs the doctor in first, so the collect tap acts for that account; its appUserId is
        // used to query the collection.
        String doctor = Session.login(Session.DOCTOR).appUserId;
        MainActivity main = Home.start();
        HomePageFragment feed = Home.feed(main);
        // Row 1's read count is saved before the row is opened.
        TblArticleBean row = feed.mDatas.get(1);
        int reads = Integer.parseInt(row.readCount);
        Home.clickRow((ListView) feed.getView().findViewById(R.id.lv), 1);
        ReadDetailsActivity read = Screen.follow(main);
        WebView web = (WebView) read.findViewById(R.id.wv_webview);
        // The article has loaded once the WebView has loaded the row's h5Url.
        Wait.until(() -> row.h5Url.equals(shadowOf(web).getLastLoadedUrl()));
        // Opening the article raises the feed row's count by exactly one, for example from 5 to 6.
        assertEquals(reads + 1, Integer.parseInt(feed.mDatas.get(1).readCount));

        // Collecting toggles, so the state before the tap decides both the new state and the
        // expected toast: cancelled if already kept, collected otherwise.
        boolean kept = kept(doctor, row.articleId);
        Home.tap(read.findViewById(R.id.iv_title_bar_collect));
        // Waits for any toast, which the collect tap shows once its answer arrives.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals(kept, kept(doctor, row.articleId));
        assertEquals(kept ? "已取消收藏" : "已收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingWhileLoggedOutOpensTheLogin() {
        // No Session.login in this test, so the screen runs with no logged-in user.
        Bundle extras = new Bundle();
        extras.putString("articleId", "art-3");
        ReadDetailsActivity read = Robolectric.buildActivity(ReadDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadDetailsActivity.class).putExtras(extras)).setup().get();
        // Waits for the page to load before tapping collect.
        Wait.until(() -> shadowOf((WebView) read.findViewById(R.id.wv_webview)).getLastLoadedUrl() != null);
        Home.tap(read.findViewById(R.id.iv_title_bar_collect));
        // With nobody logged in, the collect tap starts LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecommendationOpensItsDetailsAndIsShared() throws Exception {
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_jinpingtuijian);
        BestRecommendActivity list = Screen.follow(main);
        // The boutique list is read straight from the route, so the expected count and the first
        // URL come from the same data the screen loads.
        JsonArray boutique = Routing.call("/boutique/article/list", "{\"clientType\":\"1\"}").getAsJsonArray("list");
        ListView lv = (ListView) list.findViewById(R.id.lv);
        Wait.until(() -> lv.getAdapter().getCount() == boutique.size());
        Home.clickRow(lv, 0);
        BestDetailsActivity details = Screen.follow(list);
        assertTrue(Screen.shows(details.findViewById(R.id.title_bar), "精品详情"));
        assertEquals(boutique.get(0).getAsJsonObject().get("h5Url").getAsString(),
                shadowOf((WebView) details.findViewById(R.id.wv_webview)).getLastLoadedUrl());

        // The right button opens the share popup; it is reopened before each share so
        // getLatestPopupWindow returns a fresh popup.
        details.findViewById(R.id.ll_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_pop_weibo).performClick();
        // The host has no Weibo app installed, so that share stops at a toast.
        assertEquals("未安装新浪微博", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.ll_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share_pop_haoyou).performClick();
        // The friend share reports success later, hence the wait instead of a direct assertion.
        Wait.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans every entry of the doctor's collection list for articleId, returning false when the
     * list is empty or has no match.
     */
    private static boolean kept(String doctor, String articleId) throws IOException {
        for (JsonElement e : Routing.call("/page/me/keep/list", "{\"appUserId\":\"" + doctor + "\"}").getAsJsonArray("list")) {
            if (articleId.equals(e.getAsJsonObject().get("articleId").getAsString())) return true;
        }
        return false;
    }
}

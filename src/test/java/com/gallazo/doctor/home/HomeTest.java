/*
 * Robolectric tests of the home tab. Each test starts MainActivity through Home.start, which
 * returns once the feed holds its first page. It then compares what the screen shows or opens with
 * the answer Routing.call gives for the same path. Tests that need a signed-in doctor call
 * Session.login before Home.start. The last test starts signed out and logs in midway, so it
 * checks both gates on the tiles in one activity.
 */
package com.gallazo.doctor.home;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.HomePageFragment;
import com.gallazo.doctor.module.HomePageMod.OnLineEducationActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zentaria.androiddvllibrary.dialog.AllDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and banner, online education, today's appointments. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
        // Without this, a click listener left disabled by an earlier test would swallow the first
        // tap. Activities of earlier tests would also still receive bus events.
        Home.reset();
    }

    @Test
    public void theFeedShowsTheServersArticlesAndLoadsTheNextPage() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity main = Home.start();
        HomePageFragment feed = Home.feed(main);
        // The whole article list for client type 1. More than ten entries are needed so that the
        // feed's first page of ten leaves a second page to load.
        JsonArray all = Routing.call("/page/home/article/list", "{\"clientType\":\"1\"}").getAsJsonArray("list");
        assertTrue(all.size() > 10);
        assertEquals(10, feed.mDatas.size());
        String first = all.get(0).getAsJsonObject().get("articleTitle").getAsString();
        assertTrue(Screen.shows(feed.getView(), first));

        ListView lv = (ListView) feed.getView().findViewById(R.id.lv);
        // Selecting row 9, the last row of the first page, is what this test relies on to make the
        // feed request the next page. The wait ends when the feed holds as many articles as the
        // server list.
        lv.setSelection(9);
        Wait.until(() -> feed.mDatas.size() == all.size());
        // Index 10 is the first article of the second page. A matching id there shows that page
        // was appended after the first, in server order.
        assertEquals(all.get(10).getAsJsonObject().get("articleId").getAsString(), feed.mDatas.get(10).articleId);
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        MainActivity main = Home.start();
        Wait.settled();  // the banner comes from page/home/base/get, not the article list waited for
        // Only ad 0 is compared, because the pager must still be on item 0 when its first child is
        // clicked.
        JsonObject ad = Routing.call("/page/home/base/get", "{\"clientType\":\"1\"}")
                .getAsJsonArray("bannerAds").get(0).getAsJsonObject();
        Banner banner = (Banner) Home.feed(main).getView().findViewById(R.id.banner);
        // The Banner's child 0 is cast to its ViewPager. Clicking the pager's child 0 opens the
        // page for ad 0.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        BestDetailsActivity page = Screen.follow(main);
        // The detail page must show the ad's bannerTitle in its title bar and load the ad's
        // htmlUrl in its WebView.
        assertTrue(Screen.shows(page.findViewById(R.id.title_bar), ad.get("bannerTitle").getAsString()));
        assertEquals(ad.get("htmlUrl").getAsString(), shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void onlineEducationOpensItsPage() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_zaixianjiaoyu);
        OnLineEducationActivity edu = Screen.follow(main);
        assertEquals("http://static.clinic.example/h5/xinyizaijia/education.html",
                shadowOf((WebView) edu.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void todaySwitchesToTheBookedAppointments() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_jinriyuyue);
        // After the tile click and the wait, currentTab must be 2 and the pager inside that tab
        // must show item 1.
        Wait.idleFor(200);
        assertEquals(2, main.adapter.currentTab);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_viewPager)).getCurrentItem());
    }

    @Test
    public void tilesNeedALoginOrAnApprovedDoctor() throws Exception {
        // Signed out, the tile starts LoginActivity instead of its own page.
        MainActivity main = Home.start();
        Home.click(main, R.id.ll_homepage_zaixianjiaoyu);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // As a non-doctor, the appointment tile shows an AllDialog and leaves the tab at 0, and
        // the talk tile starts nothing. getNextStartedActivity already consumed the LoginActivity
        // intent above, so null here means no new start.
        Session.login(Session.NOT_DOCTOR);
        Home.click(main, R.id.ll_homepage_jinriyuyue);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AllDialog);
        assertEquals(0, main.adapter.currentTab);
        Home.click(main, R.id.ll_homepage_zaixiangoutong);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

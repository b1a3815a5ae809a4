/*
 * Drives the resident detail's measurement cards into their chart screens. setUp signs one
 * resident, saves twelve daily follow-ups with rising values, and waits until the detail shows the
 * newest blood pressure. Each chart test taps a card, follows the started activity and hands it to
 * checkChartAndList. That helper inspects the AChartEngine dataset, the inner per-reading pager
 * and the paged history list. The sleep test instead opens the preloaded resident res-1.
 */
package com.gallazo.doctor.health;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SleepDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueTang.BloodSugerDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.PressureDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang.BloodOxygenDataActivity;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.gallazo.doctor.health.Screens.bundle;
import static com.gallazo.doctor.health.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A resident's blood pressure, oxygen, glucose and sleep from the detail's cards. */
@RunWith(RobolectricTestRunner.class)
public class HealthChartsTest {
    private final Screens screens = new Screens();
    /**
     * Resident signed fresh in every setUp, so readings from other tests never mix in.
     */
    private String res;
    /**
     * Detail screen opened in setUp and shared by the three chart tests.
     */
    private SignedDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        res = Screens.signNew("图表居民")[0];
        // 12 follow-ups, one a day: systolic 101..112, oxygen 81..92, fasting glucose 4.1..5.2
        for (int i = 1; i <= 12; i++) {
            // day(13 - i) puts i = 12 one day ago and i = 1 twelve days ago, so the largest values
            // are the newest. For example, i = 12 gives systolic 112, diastolic 72, heart rate 82,
            // oxygen 92 and glucose "5.2".
            Screens.followUp(res, day(13 - i), "\"bloodPressure\":{\"systolicBloodPressure\":" + (100 + i)
                    + ",\"diastolicBloodPressure\":" + (60 + i) + ",\"heartRate\":" + (70 + i) + "},\"bloodOxygen\":{\"bloodOxygen\":"
                    + (80 + i) + "},\"fastingBloodGlucose\":{\"bloodSugar\":" + String.format("%.1f", 4 + i / 10.0) + "}");
        }
        detail = screens.start(SignedDetailActivity.class, bundle("residentsAppUserId", res));
        // Waiting for 112/72, not only the name, ensures the newest follow-up has been loaded
        // before any card is tapped.
        Wait.until(() -> text(detail, R.id.tv_signed_detail_name).equals("图表居民") && text(detail, R.id.tv_signed_detail_xueya).equals("112/72"));
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void pressureChartShowsLastSevenAndListPages() {
        // performClick only records the started intent; screens.follow checks its class and starts
        // the activity.
        detail.findViewById(R.id.rl_signed_detail_xueya).performClick();
        Activity a = screens.follow(detail, PressureDataActivity.class);
        // The first series holds systolic values, newest first: 112 down to 106, seven of the
        // twelve saved.
        checkChartAndList(a, R.id.ll_pressure, new double[]{112, 111, 110, 109, 108, 107, 106}, R.id.tv_pressure, "112/72");
    }

    @Test
    public void oxygenChartShowsLastSevenAndListPages() {
        detail.findViewById(R.id.rl_signed_detail_xueyang).performClick();
        Activity a = screens.follow(detail, BloodOxygenDataActivity.class);
        checkChartAndList(a, R.id.ll_blood_oxygen, new double[]{92, 91, 90, 89, 88, 87, 86}, R.id.tv_value, "92");
    }

    @Test
    public void fastingGlucoseChartShowsLastSevenAndListPages() {
        detail.findViewById(R.id.rl_signed_detail_kongfu).performClick();
        Activity a = screens.follow(detail, BloodSugerDataActivity.class);
        // Glucose values come from 4 + i / 10.0, so they are compared as doubles within 0.001.
        checkChartAndList(a, R.id.ll_blood_suger, new double[]{5.2, 5.1, 5.0, 4.9, 4.8, 4.7, 4.6}, R.id.tv_value, "5.2");
    }

    @Test
    public void sleepRecordOpensItsReport() {
        // the stand-in's sleep records belong to res-1 (nothing in the app creates them)
        SignedDetailActivity d = screens.start(SignedDetailActivity.class, bundle("residentsAppUserId", "res-1"));
        Wait.until(() -> text(d, R.id.tv_signed_detail_sleep).equals("82"));
        Wait.settled();  // the tap reads mBean, set by user/get, not by the health data waited for
        // Seeded dates are China midnight and the host runs in China's zone: as the ID number 110101195501011235.
        assertEquals("出生日期：1955-01-01", text(d, R.id.tv_signed_detail_chushengdate));
        d.findViewById(R.id.rl_signed_detail_sleep).performClick();
        SleepDataActivity sleep = screens.follow(d, SleepDataActivity.class);
        ListView lv = sleep.findViewById(R.id.lv);
        // res-1 is expected to have exactly two sleep records.
        Wait.until(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        H5WebViewActivity h5 = screens.follow(sleep, H5WebViewActivity.class);
        // Title of the report screen opened by the first sleep record.
        assertEquals("睡眠健康报告", text(h5, com.zentaria.androiddvllibrary.R.id.tv_center));
        String url = shadowOf((android.webkit.WebView) h5.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // Only the ending of the loaded URL is checked, so whatever host serves the image does not
        // matter.
        assertTrue(url, url.endsWith("/sleep/slp-1.png"));
    }

    /** The chart holds the 7 newest values, the pager one page per reading, the list pages 10 + 2. */
    private void checkChartAndList(Activity a, int chartBox, double[] newest, int pageValueId, String firstPage) {
        // The chart view is added to the box only after the data arrives, hence the wait for a
        // first child.
        LinearLayout box = a.findViewById(chartBox);
        Wait.until(() -> box.getChildCount() > 0);
        // GraphicalView keeps its dataset in a private field, read here by reflection.
        XYMultipleSeriesDataset data = ReflectionHelpers.getField((GraphicalView) box.getChildAt(0), "dataset");
        assertEquals(newest.length, data.getSeriesAt(0).getItemCount());
        // Index 0 of the series must be the newest reading, matching newest[0].
        for (int i = 0; i < newest.length; i++) assertEquals(newest[i], data.getSeriesAt(0).getY(i), 0.001);

        ViewPager outer = a.findViewById(R.id.vp_viewPager);
        // The outer pager's first page is the chart fragment; its own view holds an inner pager
        // with the same id, one page per reading.
        View chartPage = ((FragmentPagerAdapter) outer.getAdapter()).getItem(0).getView();
        ViewPager pager = chartPage.findViewById(R.id.vp_viewPager);
        // Seven pages, matching the seven chart points, although twelve readings exist.
        assertEquals(7, pager.getAdapter().getCount());
        // Inner page fragments get their views later, so page 0 is waited for before its text is
        // read.
        Wait.until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        assertEquals(firstPage, text(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), pageValueId));

        // Selects the list page before its fragment's view is looked up.
        outer.setCurrentItem(1);
        ListView lv = ((FragmentPagerAdapter) outer.getAdapter()).getItem(1).getView().findViewById(R.id.lv);
        // The first page of history holds 10 of the 12 readings.
        Wait.until(() -> lv.getAdapter().getCount() == 10);
        // Scrolling to the last loaded row fetches the next page, bringing the count to 12 (10 +
        // 2).
        lv.setSelection(9);
        Wait.until(() -> lv.getAdapter().getCount() == 12);
    }

    /**
     * Formats a date daysAgo days before now as yyyy-MM-dd in the default time zone. For example,
     * day(0) is today and day(1) is yesterday. It is package-private and static so the other
     * health tests can use it too.
     */
    static String day(int daysAgo) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }
}

/*
 * Drives the fourth tab of the main screen's bottom navigation and checks two of its entries. The
 * first opens a web page, and its hotline dialog leads to a call. On the first confirm it requests
 * CALL_PHONE, and once that is granted it starts a call intent. The second entry opens a generic
 * web activity in mode 3. Each test starts from a logged-in main screen with the tab already open,
 * and tearDown destroys everything Screen started. Page URLs are matched by suffix, and their
 * content is fetched separately.
 */
package com.gallazo.doctor.cloud;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.module.CloudServiceMod.FaLvZiXunActivity;
import com.gallazo.doctor.module.Common.activity.H5WebViewActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud tab's legal-aid page with its hotline, and the through-train page. */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Session.login(Session.NOT_DOCTOR);  // the cloud tab asks only for a login
        main = Screen.start(MainActivity.class, null);
        // Tabs are picked by child index, so index 3 is the fourth child of bottom_nav; reordering
        // the layout changes which tab this opens.
        Screen.click(((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(3));
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /** What the page's URL serves (the stand-in's static pages, reached as the WebView would). */
    private static String fetch(String url) throws Exception {
        // Reads the whole response and decodes it as UTF-8; try-with-resources closes the stream
        // even if reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void legalAidPageLoadsAndHotlineDialogPlacesTheCall() throws Exception {
        Screen.click(main.findViewById(R.id.ll_cloud_falvyuanzhu));
        FaLvZiXunActivity aid = Screen.follow(main);
        WebView web = (WebView) aid.findViewById(R.id.wv_webview);
        ShadowWebView shadow = shadowOf(web);
        // The shadow only records the URL passed to loadUrl and renders nothing, which is why the
        // page text is checked through fetch instead.
        String url = shadow.getLastLoadedUrl();
        assertTrue(url.endsWith("/h5/help/law-help.html"));
        assertTrue(fetch(url).contains("法律咨询"));
        // No page really loads under the shadow, so the activity's own page-finished handling runs
        // only when it is invoked by hand.
        shadow.getWebViewClient().onPageFinished(web, url);

        Screen.click(aid.findViewById(R.id.ll_right));  // 服务热线
        assertTrue(Screen.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4000-000-000"));
        // Without the permission the confirm asks for it, and Robolectric records that request as
        // a started activity with the REQUEST_PERMISSIONS action. getNextStartedActivity consumes
        // that entry, so the later check sees only the call intent.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));  // 拨打, not yet allowed
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(aid).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(aid).getLastRequestedPermission().requestedPermissions[0]);

        // The grant goes to the application shadow, so the activity's next permission check
        // passes; the dialog is then opened and confirmed again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screen.click(aid.findViewById(R.id.ll_right));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent call = shadowOf(aid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number shown as 4000-000-000 is dialed without its dashes, as a tel URI.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void throughTrainOpensItsPage() throws Exception {
        Screen.click(main.findViewById(R.id.ll_cloud_jiuyizhitongche));
        Activity page = Screen.follow(main);
        assertTrue(page instanceof H5WebViewActivity);
        // The extra defaults to 0 when absent, so reading 3 proves the caller set the mode
        // explicitly.
        assertEquals(3, page.getIntent().getIntExtra("witch", 0));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("/h5/homecare/doctor-through-train.html"));
        assertTrue(fetch(url).contains("就医直通车"));
    }
}

/*
 * Tests transferring a signed resident to another doctor through the select-doctor,
 * nearby-community, doctor-intro, form and success screens, against the harness's routed server.
 * The first test walks the whole chain, switching community by tapping a map marker at a location
 * set through system properties. It then checks both the screens and the server records. The
 * second checks that nearby communities come sorted by distance for the default fix and after
 * changing city. The third starts the form directly and checks that a malformed ID, a mismatched
 * ID and an ended contract are each refused with a toast and move nothing. Results between screens
 * are delivered by hand with the intents peeked when the screens were started.
 */
package com.gallazo.doctor.transfer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.health.Screens;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.ChangeCityActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.CommunityNearActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.DoctorIntroActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.SelectDocActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.ZhuanYueActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.ZhuanYueSuccessActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.gallazo.doctor.health.Screens.bundle;
import static com.gallazo.doctor.health.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer a signed resident to another doctor (SignedDetailActivity menu "转约"). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * workflowStatusId of a contract that counts as active; the old contract must lose it after a
     * transfer.
     */
    private static final String ACTIVE = "c1f0a5e2-6abd-11e7-a274-02004c4f4f50";
    /**
     * Tracks the screens started or followed in a test so tearDown can close them.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        Routing.install();
        // Coarse location is granted so the nearby-community screen can ask for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // The location properties are cleared so a fix set in one test does not carry into the
        // next, which relies on the default fix.
        screens.close();
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void transferThroughChosenDoctorMovesContract() throws Exception {
        // r[0] is the resident's appUserId, r[1] the contract's signedId, and r[2] the ID number
        // typed into the transfer form.
        String[] r = Screens.signNew("转约居民");
        SignedListActivity list = screens.start(SignedListActivity.class, (android.os.Bundle) null);
        // The list loads asynchronously; row returns -1 until the new resident is in mDatas.
        Wait.until(() -> row(list, r[0]) >= 0);
        shadowOf((ListView) list.findViewById(R.id.lv)).performItemClick(row(list, r[0]));
        SignedDetailActivity detail = screens.follow(list, SignedDetailActivity.class);
        Wait.until(() -> text(detail, R.id.tv_signed_detail_name).equals("转约居民"));
        detail.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
        ListView menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_xialalist);
        // Picks the fifth menu entry, which must open SelectDocActivity as followed below.
        shadowOf(menu).performItemClick(4);

        SelectDocActivity select = screens.follow(detail, SelectDocActivity.class);
        assertEquals("和平里社区卫生服务中心", text(select, R.id.tv_zhuanyue_selectdoc_name));
        Wait.until(() -> select.mAdapter.getCount() == 1); // the other doctor of com-1; not oneself
        // look nearby: the location fix sits on 安贞 (com-2); its marker is at the map's centre
        System.setProperty("stub.location.lat", "39.9712");
        System.setProperty("stub.location.lng", "116.4051");
        select.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
        // Kept so near's result can be delivered against the request that opened it.
        Intent nearIntent = shadowOf(select).peekNextStartedActivity();
        CommunityNearActivity near = screens.follow(select, CommunityNearActivity.class);
        Wait.until(() -> !communities(near).isEmpty());
        MapView map = near.findViewById(R.id.bmapView);
        // Taps just above the map's centre, where 安贞's marker sits; the tapped community's name
        // then appears in tv_hospital.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 4);
        assertEquals("安贞社区卫生服务中心", text(near, R.id.tv_hospital));
        near.findViewById(R.id.btm_check_doc).performClick();
        // Hands near's result to select, which then reloads doctors for the chosen community.
        shadowOf(select).receiveResult(nearIntent, Activity.RESULT_OK, shadowOf(near).getResultIntent());

        // Both the community name and a one-doctor list must be seen, since the reload may still
        // show com-1's doctor for a moment.
        Wait.until(() -> text(select, R.id.tv_zhuanyue_selectdoc_name).equals("安贞社区卫生服务中心") && select.mAdapter.getCount() == 1);
        assertEquals("陈刚", ((AppUserBean) select.mAdapter.getItem(0)).userName);
        shadowOf((ListView) select.findViewById(R.id.lv)).performItemClick(0);
        DoctorIntroActivity intro = screens.follow(select, DoctorIntroActivity.class);
        assertEquals("陈刚", text(intro, R.id.tv_name));
        assertEquals("内科", text(intro, R.id.tv_office));
        assertEquals("主任医师", text(intro, R.id.tv_job));
        intro.findViewById(R.id.rl_sign).performClick();
        ZhuanYueActivity form = screens.follow(intro, ZhuanYueActivity.class);
        ((TextView) form.findViewById(R.id.et_detail_zhuanyue_number)).setText(r[2]);
        ((TextView) form.findViewById(R.id.et_detail_zhuanyue_yuanyin)).setText("居民搬到安贞");
        form.findViewById(R.id.tv_detail_zhuanyue_next).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        ZhuanYueSuccessActivity done = screens.follow(form, ZhuanYueSuccessActivity.class);
        assertEquals("陈刚", text(done, R.id.tv_zhuanyue_success_name));
        done.findViewById(R.id.btn_complete).performClick();

        // Completing the success screen must finish every screen of the chain back to the detail
        // screen.
        for (Activity a : new Activity[]{done, form, intro, select, detail}) assertTrue(a.isFinishing());
        // The resident has left this doctor's list, while the server now holds a contract with
        // doc-4.
        assertEquals(-1, row(list, r[0]));
        assertEquals("doc-4", contractOf(r[0]).get("doctorAppUserId").getAsString());
        // The old contract is still readable by its signedId but no longer carries the active
        // status.
        JsonObject old = Routing.call("/signed/" + r[1] + "/get", null).getAsJsonObject("detail");
        assertFalse(ACTIVE.equals(old.get("workflowStatusId").getAsString()));
    }

    @Test
    public void nearestCommunitiesComeInOrderOfDistance() {
        // Starts the select screen directly with fixed ids, so no resident needs to be signed.
        SelectDocActivity select = screens.start(SelectDocActivity.class, bundle("residentsAppUserId", "res-1", "signedId", "sig-1"));
        select.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
        CommunityNearActivity near = screens.follow(select, CommunityNearActivity.class);
        // Waits for at least three communities, enough to check an order.
        Wait.until(() -> communities(near).size() >= 3);
        // the stand-in's fix: 39.915, 116.404 (北京市)
        assertInDistanceOrder(communities(near), 39.915, 116.404, "com-1");
        assertEquals("北京市", text(near, com.zentaria.androiddvllibrary.R.id.tv_center));

        // The right-hand button opens the city picker; its intent is kept for the result below.
        near.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
        Intent cityIntent = shadowOf(near).peekNextStartedActivity();
        ChangeCityActivity cities = screens.follow(near, ChangeCityActivity.class);
        assertEquals("北京市", text(cities, R.id.tv_city));
        android.widget.GridView grid = cities.findViewById(R.id.gr_change_city);
        // The city grid loads asynchronously and must hold three cities.
        Wait.until(() -> grid.getAdapter().getCount() == 3);
        // Index 1 is 上海市; clicking it sets the result intent's cityname extra.
        shadowOf(grid).performItemClick(1);
        assertEquals("上海市", shadowOf(cities).getResultIntent().getStringExtra("cityname"));
        shadowOf(near).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The list may still hold the Beijing communities for a while, so the wait is on com-3
        // coming first.
        Wait.until(() -> !communities(near).isEmpty() && "com-3".equals(communities(near).get(0).communityId));
        assertEquals("上海市", text(near, com.zentaria.androiddvllibrary.R.id.tv_center));
        // After the change the order is measured from Shanghai's centre, with com-3 nearest.
        assertInDistanceOrder(communities(near), 31.2304, 121.4737, "com-3");
    }

    @Test
    public void wrongIdNumberShowsMessageAndMovesNothing() throws Exception {
        // Starts the form directly with doc-3 as the chosen doctor, skipping the selection
        // screens.
        String[] r = Screens.signNew("核对居民");
        AppUserBean doc3 = new AppUserBean();
        doc3.appUserId = "doc-3";
        android.os.Bundle extras = bundle("residentsAppUserId", r[0], "signedId", r[1]);
        extras.putSerializable("bean", doc3);
        ZhuanYueActivity form = screens.start(ZhuanYueActivity.class, extras);
        TextView number = form.findViewById(R.id.et_detail_zhuanyue_number);
        ((TextView) form.findViewById(R.id.et_detail_zhuanyue_yuanyin)).setText("转给王医生");
        // This number is refused on the form itself: the toast is checked at once, with no wait
        // for a server reply.
        number.setText("110101198001019999");
        form.findViewById(R.id.tv_detail_zhuanyue_next).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        // A number the form accepts that is not the resident's own; the refusal comes back from
        // the server, hence the wait.
        number.setText(Screens.idNumber("11010119900202456"));
        form.findViewById(R.id.tv_detail_zhuanyue_next).performClick();
        Wait.until(() -> "与居民本人身份证号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the resident still has the same contract with doc-1.
        assertEquals("doc-1", contractOf(r[0]).get("doctorAppUserId").getAsString());
        assertEquals(r[1], contractOf(r[0]).get("signedId").getAsString());

        // a contract that has ended meanwhile cannot be transferred
        Routing.call("/signed/termination/doctor", "{\"signedId\":\"" + r[1] + "\",\"doctorTerminationReason\":\"测试\"}");
        number.setText(r[2]);
        form.findViewById(R.id.tv_detail_zhuanyue_next).performClick();
        Wait.until(() -> "当前状态不能转约".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the form stays open and starts no next screen.
        assertFalse(form.isFinishing());
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }

    /**
     * Returns the resident's row index in the list's data, or -1 if not there.
     */
    private static int row(SignedListActivity list, String res) {
        for (int i = 0; i < list.mDatas.size(); i++) {
            if (res.equals(((SignedBean) list.mDatas.get(i)).residentsAppUserId)) return i;
        }
        return -1;
    }

    /** The resident's active contract on the server, or null. */
    private static JsonObject contractOf(String res) throws Exception {
        JsonObject detail = Routing.call("/user/get/" + res, null).getAsJsonObject("detail");
        // Without a "signed" object the resident has no active contract and null is returned.
        return detail.has("signed") ? detail.getAsJsonObject("signed") : null;
    }

    private static List<CommunityBean> communities(CommunityNearActivity near) {
        // mDatas is read by reflection, so a rename on the screen breaks this helper only at run
        // time.
        return ReflectionHelpers.getField(near, "mDatas");
    }

    /** Each community once, in the order the screen got them: nearest to the point first. */
    private static void assertInDistanceOrder(List<CommunityBean> got, double lat, double lng, String nearest) {
        // Duplicates are dropped by communityId; a LinkedHashMap keeps each id where it first
        // appeared, for example ids [A, B, A] give [A, B].
        Map<String, CommunityBean> distinct = new LinkedHashMap<>();
        for (CommunityBean c : got) distinct.put(c.communityId, c);
        List<Double> d = new ArrayList<>();
        for (CommunityBean c : distinct.values()) {
            d.add(DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(Double.parseDouble(c.pointLatitude), Double.parseDouble(c.pointLongitude))));
        }
        // The first distinct community must be the expected nearest one.
        assertEquals(nearest, distinct.keySet().iterator().next());
        // Distances must not decrease; the message prints the whole list of distances when the
        // check fails.
        for (int i = 1; i < d.size(); i++) assertTrue(d + "", d.get(i - 1) <= d.get(i));
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart with the same down time, which the map
     * handles as a tap.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

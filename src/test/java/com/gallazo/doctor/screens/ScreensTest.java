/*
 * Smoke-tests the whole app under Robolectric in two sweeps. One lists the layout XML files on
 * disk, looks up each one's resource id on R.layout by reflection and inflates it under the app
 * theme. The other reads every activity declared in the package info, starts each with the extras
 * built by extras() and b(), then tears it down again. Both sweeps collect failures instead of
 * stopping at the first, so one run reports every broken screen. The activity sweep needs
 * Routing.install() and Session.login() before extras(), which itself calls Routing.
 */
package com.gallazo.doctor.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.ExaminationBean;
import com.gallazo.doctor.bean.FlowUpRecordBean;
import com.gallazo.doctor.bean.JiWangShiBean;
import com.gallazo.doctor.bean.MstMessageBean;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.ThresholdBloodPressureBean;
import com.gallazo.doctor.bean.response.R_DictionaryBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Every Activity of the manifest starts, and every layout of the app inflates. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Reads file names from src/main/res/layout relative to the working directory, so the test
     * must run from the module directory; if that directory is absent, list() returns null and the
     * loop throws before any layout is tried.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        // Layouts that refer to theme attributes only inflate through a context carrying the app
        // theme, so the bare application context is wrapped.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (String f : new File("src/main/res/layout").list()) {
            // Maps a file name to its resource field name, for example list_item.xml becomes
            // list_item, the name of the R.layout constant.
            String name = f.replace(".xml", "");
            try {
                // getField throws NoSuchFieldException for a file with no matching constant, and
                // getInt(null) reads the static value; either way the catch records the file as a
                // failure.
                int id = R.layout.class.getField(name).getInt(null);
                // A parent with attachToRoot false lets the root's layout params resolve as they
                // would in a real container, without adding the view anywhere.
                LayoutInflater.from(themed).inflate(id, new FrameLayout(themed), false);
            } catch (Throwable t) {
                failed.add(name + ": " + t);
            }
        }
        // Comparing against an empty list makes a failing assertion print every collected name and
        // error at once.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityStarts() throws Exception {
        // Screens load data on start, so routing is installed and a doctor is logged in before
        // extras(), which also fetches an examination through Routing.
        Routing.install();
        Session.login(Session.DOCTOR);
        Map<String, Bundle> extras = extras();
        Context app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array with the activities declared in the manifest.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Keys the extras lookup by simple class name: a.b.ChatActivity becomes ChatActivity,
            // and a name without a dot stays whole because lastIndexOf returns -1.
            String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
            Intent intent = new Intent();
            // Activities missing from the map start with an empty Intent.
            if (extras.containsKey(simple)) intent.putExtras(extras.get(simple));
            try {
                ActivityController<? extends Activity> c =
                        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent).setup();
                // The short idle lets work queued during start-up run while still inside this
                // activity's try, so a failure there is charged to this activity.
                Wait.idleFor(100);
                // Gone again, so it leaves no subscriber on the bus for later tests.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                // Catching Throwable also records errors such as a missing class or a crash in a
                // lifecycle callback, and the loop goes on to the next activity.
                failed.add(simple + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The extras each screen's caller passes. */
    private static Map<String, Bundle> extras() throws IOException {
        // The fixture beans share the ids res-1, sig-1 and rsv-1, so screens handed a resident,
        // contract or reservation see the same ids across entries.
        AppUserBean resident = new AppUserBean();
        resident.appUserId = "res-1";
        resident.userName = "刘建国";
        resident.birthDay = "0";
        ReservationBean reservation = new ReservationBean();
        reservation.reservationId = "rsv-1";
        DictionaryBean type = new DictionaryBean();
        type.dictionaryId = "mh-disease";
        type.name = "疾病";
        // JiWangShiSelectActivity receives its choices wrapped in the response type, holding the
        // single dictionary entry built above.
        R_DictionaryBean types = new R_DictionaryBean();
        types.list = new ArrayList<>();
        types.list.add(type);
        // A resident whose contract carries an empty peoples list, for EditJuMinRenQunActivity.
        AppUserBean signedResident = new AppUserBean();
        signedResident.appUserId = "res-1";
        signedResident.signed = new SignedBean();
        signedResident.signed.signedId = "sig-1";
        signedResident.signed.peoples = new ArrayList<>();
        FlowUpRecordBean followUp = new FlowUpRecordBean();
        followUp.followUpRecordId = "fu-1";
        ArrayList<String> images = new ArrayList<>();
        images.add("http://static.clinic.example/img/mp-1.png");
        // Keys must match the simple names computed in everyActivityStarts; a misspelt key leaves
        // that screen with no extras.
        Map<String, Bundle> m = new HashMap<>();
        m.put("BindPhoneActivity", b("from", 2));
        m.put("PerfectPersonalInfoActivity", b("from", 2));
        m.put("MessagePushActivity", b("servicePackageId", "sp-3"));
        m.put("ReadDetailsActivity", b("articleId", "art-1"));
        m.put("H5WebViewActivity", b("witch", 1));
        m.put("BestDetailsActivity", b("witch", "banner", "title", "精品详情", "url", "http://static.clinic.example/h5/a.html"));
        m.put("ServicePackDetailsActivity", b("id", "sp-3", "witch", "weifabu"));
        m.put("OrderDetailsActivity", b("orderId", "ord-1", "witch", "list"));
        m.put("SignedDetailActivity", b("residentsAppUserId", "res-1"));
        m.put("SettingLableActivity", b("residentsId", "res-1", "lableid", new ArrayList<String>()));
        m.put("JieYueActivity", b("signedId", "sig-1"));
        m.put("SignHistoryDetailActivity", b("id", "sig-1"));
        m.put("MyPushNewsDetailActivity", b("id", "push-1"));
        m.put("EditJuMinInfoActivity", b("bean", resident));
        m.put("EditJuMinPhoneActivity", b("bean", resident));
        m.put("SuiFangJiLuActivity", b("bean", resident));
        m.put("SuiFangDetailActivity", b("bean", resident, "date", followUp));
        m.put("AddSuiFangActivity", b("id", "res-1"));
        m.put("PressureDataActivity", b("id", "res-1"));
        m.put("BloodOxygenDataActivity", b("id", "res-1"));
        m.put("BloodSugerDataActivity", b("id", "res-1", "isFrom", "empty"));
        m.put("SleepDataActivity", b("id", "res-1"));
        m.put("YuZhiSettingActivity", b("witch", "xueya", "id", "res-1", "bean", new ThresholdBloodPressureBean()));
        m.put("JiWangShiActivity", b("residentsAppUserId", "res-1"));
        m.put("JiWangShiListActivity", b("bean", type, "id", "res-1"));
        m.put("JiWangShiSelectActivity", b("list", types, "id", "res-1"));
        m.put("JiWangShiMiaoShuActivity", b("bean", type, "id", "res-1"));
        m.put("JiWangShiDetailActivity", b("bean", new JiWangShiBean()));
        m.put("JiuZhenJiLuActivity", b("id", "res-1"));
        m.put("JiuZhenDetailActivity", b("medicalRecordId", "mr-1"));
        m.put("ImagePreviewActivity2", b("previewList", images, "position", 0));
        m.put("SelectDocActivity", b("residentsAppUserId", "res-1", "signedId", "sig-1"));
        m.put("JZYYueDetailActivity", b("id", "rsv-1"));
        m.put("JianYiZuanZhenActivity", b("bean", reservation, "witch", "adapter"));
        m.put("JuJueYuYueSelectActivity", b("bean", reservation, "witch", "adapter"));
        m.put("WeiJiuZhenSelectActivity", b("bean", reservation, "witch", "adapter"));
        m.put("XinLiTestDetailActivity", b("psychologicalExaminationId", "exam-1"));
        m.put("XinLiTestResultActivity", b("userExaminationId", "ue-1"));
        m.put("EditInfoActivity", b("string", "张伟", "witch", "name"));
        m.put("PhoneResetActivity", b("phone", Session.DOCTOR));
        m.put("MessageListChildActivity", b("witch", "xtxx"));
        m.put("MessageDetailActivity", b("witch_in", "xtxx", "bean", new MstMessageBean()));
        m.put("TiXianActivity", b("money", 12.5));
        m.put("TiXianZhiFuBaoActivity", b("money", 12.5));
        m.put("TiXianSuccessActivity", b("money", "12.5", "fangshi", "支付宝", "date", "1500000000000"));
        m.put("ChatActivity", b("userId", "res-1", "resident_name", "刘建国", "resident_header", ""));
        // The examination is taken from the routed response's detail.examination object and
        // converted by Gson, so the screen gets a bean shaped like a real response; this call
        // needs Routing.install() first.
        ExaminationBean exam = new Gson().fromJson(Routing.call(
                "/page/psychological/examination/with/question/get/exam-1/doc-1", null).getAsJsonObject("detail").get("examination"), ExaminationBean.class);
        m.put("XinLiTestActivity", b("psychologicalExaminationId", "exam-1", "userExaminationId", "ue-1", "bean", exam));
        m.put("SignJianDangFinishedActivity", b("signedId", "sig-1"));
        m.put("EditJuMinRenQunActivity", b("bean", signedResident));
        m.put("ChangeCityActivity", b("city", "北京市"));
        m.put("CommunityIntrActivity", b("bean", new CommunityBean()));
        m.put("DoctorIntroActivity", b("bean", resident, "residentsAppUserId", "res-1", "signedId", "sig-1"));
        m.put("ZhuanYueActivity", b("bean", resident, "residentsAppUserId", "res-1", "signedId", "sig-1"));
        m.put("ZhuanYueSuccessActivity", b("bean", resident));
        m.put("SignedSelecteActivity", b("peoples", new ArrayList<String>(), "labels", new ArrayList<String>()));
        return m;
    }

    /**
     * Builds a Bundle from alternating keys and values: b("money", 12.5) autoboxes to Double and
     * goes through putDouble, while b("money", "12.5") stores a String. Integers use putInt, and
     * anything else, including ArrayList values and beans, goes through putSerializable, so a
     * value that is not Serializable throws ClassCastException. An odd argument count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Bundle b(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            // A null value matches no instanceof test and is stored through putSerializable.
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Double) b.putDouble(k, (Double) v);
            else b.putSerializable(k, (Serializable) v);
        }
        return b;
    }
}

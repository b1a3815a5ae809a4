/*
 * Exercises a signed resident's detail screen against data prepared through Routing. Each test
 * logs in, creates a resident with a unique name via Ui.signedResident, and opens
 * SignedDetailActivity for it once that name shows. One test saves thresholds and two monitoring
 * records, then checks the latest readings, the previous pressure and the threshold notes on the
 * cards. Another sets labels and changes the phone through the editing screens and checks that
 * both screens update. The last checks that a fourth label is refused and only three are saved.
 */
package com.gallazo.doctor.signing;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SettingLableActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo.EditJuMinInfoActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo.EditJuMinPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A resident's detail, its labels and its phone. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private String doctor;
    private String name;
    private JsonObject resident;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        // The logged-in doctor's appUserId is reused as the doctor in every Routing request of
        // these tests.
        doctor = Session.login(Session.DOCTOR).appUserId;
        name = "详情" + Ui.uniquePhone().substring(7);
        resident = Ui.signedResident(doctor, name);
    }

    /**
     * Opens the detail by the resident's id and waits for the name, so callers start from a loaded
     * screen.
     */
    private SignedDetailActivity openDetail() {
        Intent i = new Intent().putExtra("residentsAppUserId", resident.get("residentsAppUserId").getAsString());
        SignedDetailActivity d = Robolectric.buildActivity(SignedDetailActivity.class, i).setup().get();
        Wait.until(() -> Screen.shows(d, name));
        return d;
    }

    /**
     * Reads a TextView's text; an id absent from the activity's layout makes this throw
     * NullPointerException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsLatestReadingsAgainstThresholds() throws Exception {
        String res = resident.get("residentsAppUserId").getAsString();
        // A doctor-guided SpO2 threshold before the readings: their card names it so.
        Routing.call("/threshold/blood/oxygen/save", "{\"residentsAppUserId\":\"" + res + "\",\"doctorAppUserId\":\"" + doctor
                + "\",\"type\":\"2\",\"bloodOxygenMin\":97}");
        // Two records with different ctime values: the later one supplies the current readings,
        // and the earlier one only the previous pressure, which is how 150/95 ends up in the
        // previous-reading line and 128/82 as the current value.
        Routing.call("/data/monitoring/save", "{\"residentsAppUserId\":\"" + res + "\",\"doctorAppUserId\":\"" + doctor
                + "\",\"ctime\":\"2024-01-01\",\"bloodPressure\":{\"systolicBloodPressure\":150,\"diastolicBloodPressure\":95,\"heartRate\":88}}");
        Routing.call("/data/monitoring/save", "{\"residentsAppUserId\":\"" + res + "\",\"doctorAppUserId\":\"" + doctor
                + "\",\"ctime\":\"2024-02-01\",\"bloodPressure\":{\"systolicBloodPressure\":128,\"diastolicBloodPressure\":82,\"heartRate\":72},"
                + "\"fastingBloodGlucose\":{\"bloodSugar\":7.5},\"postprandialBloodSugar\":{\"bloodSugar\":6.2},\"bloodOxygen\":{\"bloodOxygen\":97}}");
        // The doctor widens the fasting range afterwards: 7.5 stays "abnormal" (measured against 3.9-6.1).
        Routing.call("/threshold/blood/glucose/save", "{\"residentsAppUserId\":\"" + res + "\",\"doctorAppUserId\":\"" + doctor
                + "\",\"type\":\"2\",\"fastingBloodSugarMin\":3.9,\"fastingBloodSugarMax\":8.0,\"postprandialBloodSugarMin\":4.4,\"postprandialBloodSugarMax\":7.8}");

        SignedDetailActivity d = openDetail();
        // The readings fill in after the name appears, so the test waits for the pressure text
        // before asserting.
        Wait.until(() -> text(d, R.id.tv_signed_detail_xueya).length() > 0);
        assertEquals("128/82", text(d, R.id.tv_signed_detail_xueya));
        assertEquals("正常", text(d, R.id.tv_signed_detail_xueya_type));
        assertEquals("上次：150/95", text(d, R.id.tv_signed_detail_shangcixueya));
        assertEquals("异常", text(d, R.id.tv_signed_detail_kfxuetang_type));
        assertEquals("7.5", text(d, R.id.tv_signed_detail_kfxuetang));
        // Because the glucose threshold was saved after the readings, its new range shows as a
        // pending note rather than as the range used for the verdict.
        assertEquals("阈值已修改，下次生效：3.9-8.0", text(d, R.id.tv_signed_detail_kfxuetang_zhidao1));
        assertEquals("6.2", text(d, R.id.tv_signed_detail_canhouxuetang));
        // The oxygen threshold saved first, with minimum 97, is what produces the doctor-guided
        // range line below.
        assertEquals("97%", text(d, R.id.tv_signed_detail_xyl));
        assertEquals("医生指导范围：97%以上", text(d, R.id.tv_signed_detail_xyl_zhidao));
    }

    @Test
    public void labelsAndANewPhoneShowOnTheDetail() throws Exception {
        SignedDetailActivity d = openDetail();
        d.findViewById(R.id.tv_signed_detail_setlable).performClick();
        SettingLableActivity set = Screen.follow(d);
        ListView lv = (ListView) set.findViewById(R.id.lv_signed_detail_settinglable);
        // Waits for at least two labels to load; the test needs the doctor to already have two
        // labels.
        Wait.until(() -> lv.getAdapter().getCount() >= 2);
        // The first two rows are read before tapping, so their names can be looked for on the
        // detail afterwards.
        LableBean a = (LableBean) lv.getAdapter().getItem(0), b = (LableBean) lv.getAdapter().getItem(1);
        Screen.tapRow(lv, 0);
        Screen.tapRow(lv, 1);
        set.findViewById(R.id.tv_signed_detail_settinglable).performClick();
        Wait.until(set::isFinishing);
        assertTrue(Screen.shows(d, a.labelName));
        assertTrue(Screen.shows(d, b.labelName));

        String phone = Ui.uniquePhone();
        // The right-hand menu's item at index 3 opens the resident info editor, whose phone row
        // leads on to the phone editor.
        d.findViewById(R.id.ll_right).performClick();
        Ui.menu(3);   // 维护居民信息
        EditJuMinInfoActivity info = Screen.follow(d);
        info.findViewById(R.id.ll_editjumin_info_phone).performClick();
        EditJuMinPhoneActivity edit = Screen.follow(info);
        // The ID number comes from the backend record, so the phone editor's ID field matches the
        // resident.
        String idNumber = Routing.call("/user/get/" + resident.get("residentsAppUserId").getAsString(), null)
                .getAsJsonObject("detail").get("idNumber").getAsString();
        ((EditText) edit.findViewById(R.id.et_editjumin_phone_idnumber)).setText(idNumber);
        ((EditText) edit.findViewById(R.id.et_editjumin_phone_phonenumber)).setText(phone);
        // Saving finishes the editor, and both still-open screens must then show the new phone.
        edit.findViewById(R.id.ll_right).performClick();
        Wait.until(edit::isFinishing);
        assertEquals(phone, text(d, R.id.tv_signed_detail_phone));
        assertEquals(phone, text(info, R.id.tv_editjumin_info_phone));
    }

    @Test
    public void noMoreThanThreeLabelsCanBeChosen() throws Exception {
        // Tops the doctor's labels up to four: with a total of 1, labels name1 to name3 are added;
        // with four or more, none are.
        int have = Routing.call("/label/list", "{\"doctorAppUserId\":\"" + doctor + "\"}").get("total").getAsInt();
        for (int k = have; k < 4; k++) {
            Routing.call("/label/add", "{\"doctorAppUserId\":\"" + doctor + "\",\"labelName\":\"" + name + k + "\"}");
        }
        // An empty lableid list starts the picker with nothing selected.
        Intent i = new Intent().putExtra("residentsId", resident.get("residentsAppUserId").getAsString())
                .putStringArrayListExtra("lableid", new java.util.ArrayList<String>());
        SettingLableActivity set = Robolectric.buildActivity(SettingLableActivity.class, i).setup().get();
        ListView lv = (ListView) set.findViewById(R.id.lv_signed_detail_settinglable);
        Wait.until(() -> lv.getAdapter().getCount() >= 4);
        // Taps four rows; the fourth is refused with a toast and stays unselected.
        for (int k = 0; k < 4; k++) Screen.tapRow(lv, k);
        assertEquals("最多可设置3个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(((LableBean) lv.getAdapter().getItem(3)).isSelect);
        set.findViewById(R.id.tv_signed_detail_settinglable).performClick();
        Wait.until(set::isFinishing);
        List<String> names = new java.util.ArrayList<>();
        // Reads the saved labels back from the backend to confirm that only three were stored.
        for (com.google.gson.JsonElement e : Routing.call("/user/get/" + resident.get("residentsAppUserId").getAsString(), null)
                .getAsJsonObject("detail").getAsJsonArray("labels")) {
            names.add(e.getAsJsonObject().get("labelName").getAsString());
        }
        assertEquals(3, names.size());
    }
}

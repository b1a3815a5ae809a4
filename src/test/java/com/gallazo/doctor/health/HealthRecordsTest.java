/*
 * Walks through the record screens reached from a resident's detail: the glucose threshold
 * setting, follow-up records, medical history and visit photos. Most tests sign a new resident,
 * open SignedDetailActivity, and move on through the title menu or the title-bar right button.
 * Each started activity is followed through Screens, which checks its class. menu, titleRight and
 * confirm stand for the user's taps on the popup list, the title's right button and a dialog's OK.
 * The threshold test also reads the saved value back through Routing.call.
 */
package com.gallazo.doctor.health;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiMiaoShuActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiSelectActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.ImagePreviewActivity2;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.JiuZhenDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.JiuZhenJiLuActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SetYuZhi.YuZhiSettingActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang.AddSuiFangActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang.SuiFangDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang.SuiFangJiLuActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.gallazo.doctor.health.Screens.bundle;
import static com.gallazo.doctor.health.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Thresholds, follow-ups, medical history and visit records of a resident. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest {
    /**
     * Records the screens each test starts; tearDown destroys them.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Waits until the resident's name is shown, meaning the resident record has loaded.
     */
    private SignedDetailActivity detail(String res, String name) {
        SignedDetailActivity d = screens.start(SignedDetailActivity.class, bundle("residentsAppUserId", res));
        Wait.until(() -> text(d, R.id.tv_signed_detail_name).equals(name));
        return d;
    }

    /** Picks an entry of the detail's title menu, as the user does. */
    private static void menu(SignedDetailActivity d, int item) {
        // The right title button opens a popup list. In these tests item 0 leads to follow-ups, 1
        // to medical history and 2 to visits.
        d.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
        // getLatestPopupWindow gives the newest popup, so this lookup must come right after the
        // click that opens it.
        ListView lv = shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_xialalist);
        shadowOf(lv).performItemClick(item);
    }

    private static void titleRight(Activity a) {
        // The title bar's right button, which acts as add or save on the screens tested here.
        a.findViewById(com.zentaria.androiddvllibrary.R.id.ll_right).performClick();
    }

    private static void confirm() {
        // Takes the most recent dialog, so confirm must be called right after the action that
        // shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.zentaria.androiddvllibrary.R.id.tv_ok).performClick();
    }

    @Test
    public void savedThresholdShowsOnDetail() throws Exception {
        String res = Screens.signNew("阈值居民")[0];
        // A fasting reading is saved so the card has a value to wait on.
        Screens.followUp(res, HealthChartsTest.day(1), "\"fastingBloodGlucose\":{\"bloodSugar\":5.5}");
        SignedDetailActivity d = detail(res, "阈值居民");
        Wait.until(() -> text(d, R.id.tv_signed_detail_kfxuetang).equals("5.5"));
        // No threshold has been changed yet, so the pending-change note is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tv_signed_detail_kfxuetang_zhidao1).getVisibility());

        d.findViewById(R.id.iv_signed_detail_kfxuetang_setting).performClick();
        YuZhiSettingActivity set = screens.follow(d, YuZhiSettingActivity.class);
        EditText min = set.findViewById(R.id.et_yuzhisetting_xuetang_kongfu1);
        EditText max = set.findViewById(R.id.et_yuzhisetting_xuetang_kongfu2);
        // The lower fasting bound shown before any change is 3.9.
        assertEquals("3.9", min.getText().toString());
        set.findViewById(R.id.tv_yuzhisetting_xuetang_select).performClick();
        ListView choices = shadowOf(set.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_xialalist);
        // The second option switches to doctor guideline values and makes the bound fields
        // editable, as the next two assertions check.
        shadowOf(choices).performItemClick(1);
        assertEquals("医生指导值", text(set, R.id.tv_yuzhisetting_xuetang_select));
        assertTrue(min.isEnabled());
        min.setText("4.5");
        max.setText("5.2");
        // Saving finishes the setting screen; the detail then shows the note with the new range,
        // 4.5-5.2.
        titleRight(set);

        Wait.until(() -> set.isFinishing() && d.findViewById(R.id.tv_signed_detail_kfxuetang_zhidao1).getVisibility() == View.VISIBLE);
        assertEquals("阈值已修改，下次生效：4.5-5.2", text(d, R.id.tv_signed_detail_kfxuetang_zhidao1));
        // Reads the stored threshold back from the monitoring route, to check that type 2 and the
        // max were saved and not only displayed.
        JsonObject t = Routing.call("/data/monitoring/" + res + "/get", null).getAsJsonObject("detail").getAsJsonObject("thresholdBloodGlucose");
        assertEquals("2", t.get("type").getAsString());
        assertEquals(5.2, t.get("fastingBloodSugarMax").getAsDouble(), 0.001);
    }

    @Test
    public void newFollowUpAppearsInListWithItsReadings() throws Exception {
        String res = Screens.signNew("随访居民")[0];
        SignedDetailActivity d = detail(res, "随访居民");
        menu(d, 0);
        SuiFangJiLuActivity list = screens.follow(d, SuiFangJiLuActivity.class);
        // With no follow-ups the list view is absent from the layout, so a null lookup marks the
        // empty state.
        Wait.until(() -> list.findViewById(R.id.lv) == null); // none yet: the empty view stands in the list's place

        titleRight(list);
        AddSuiFangActivity add = screens.follow(list, AddSuiFangActivity.class);
        ((TextView) add.findViewById(R.id.tv_add_suifang_ctime)).setText(HealthChartsTest.day(0));
        ((TextView) add.findViewById(R.id.et_add_suifang_jieguo)).setText("血压偏高，两周后复查");
        ((TextView) add.findViewById(R.id.et_add_suifang_sousuoya)).setText("150");
        // Saving with a systolic value but no diastolic value is refused with a toast asking for
        // the diastolic pressure.
        titleRight(add);
        assertEquals("请输入舒张压", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_add_suifang_shuzhangya)).setText("95");
        ((TextView) add.findViewById(R.id.et_add_suifang_xinlv)).setText("80");
        ((TextView) add.findViewById(R.id.tv_add_suifang_xueya_ctime)).setText("08:30");
        titleRight(add);
        // Once every field is filled, the save asks for confirmation in a dialog.
        confirm();

        // The list reloads after the add screen finishes; a count of 1 means the new follow-up
        // arrived.
        Wait.until(() -> add.isFinishing() && list.mAdapter.getCount() == 1);
        // Looked up only now, because the list view exists only once there is an entry.
        ListView lv = list.findViewById(R.id.lv);
        // The detail refreshes too: 150 and 95 are both marked with up arrows.
        Wait.until(() -> text(d, R.id.tv_signed_detail_xueya).equals("150↑/95↑"));
        shadowOf(lv).performItemClick(0);
        SuiFangDetailActivity one = screens.follow(list, SuiFangDetailActivity.class);
        Wait.until(() -> text(one, R.id.tv_signed_suifang_xueya).equals("150/95"));
        assertEquals("血压偏高，两周后复查", text(one, R.id.tv_signed_suifang_jieguo));
        assertEquals("异常", text(one, R.id.tv_signed_suifang_xueya_type));
        // No fasting glucose was entered, so that section of the follow-up detail is hidden.
        assertEquals(View.GONE, one.findViewById(R.id.rl_signed_suifang_kongfu).getVisibility());
    }

    @Test
    public void newHistoryEntryAppearsUnderItsType() throws Exception {
        String res = Screens.signNew("既往居民")[0];
        SignedDetailActivity d = detail(res, "既往居民");
        menu(d, 1);
        JiWangShiActivity types = screens.follow(d, JiWangShiActivity.class);
        ListView typeList = types.findViewById(R.id.lv_signed_jiwangshi_bingshi);
        // Four history types are listed, with the one at index 2 checked by its label.
        Wait.until(() -> typeList.getAdapter().getCount() == 4);
        assertEquals("外伤史", typeList.getAdapter().getItem(2));

        titleRight(types);
        JiWangShiSelectActivity select = screens.follow(types, JiWangShiSelectActivity.class);
        // Picks the same index 2 in the selection list, so the new entry falls under the type
        // tapped later.
        shadowOf((ListView) select.findViewById(R.id.lv_jiwangshi_select)).performItemClick(2);
        titleRight(select);
        JiWangShiMiaoShuActivity describe = screens.follow(select, JiWangShiMiaoShuActivity.class);
        ((TextView) describe.findViewById(R.id.tv_jiwangshi_miaoshu_date)).setText("2019-05-01");
        ((TextView) describe.findViewById(R.id.et_jiwangshi_miaoshu)).setText("骑车摔伤左臂");
        titleRight(describe);
        confirm();
        // Confirming finishes both the description and the selection screens.
        Wait.until(() -> describe.isFinishing() && select.isFinishing());

        // The types screen is still open, so tapping the type here lists that type's entries.
        shadowOf(typeList).performItemClick(2);
        JiWangShiListActivity entries = screens.follow(types, JiWangShiListActivity.class);
        ListView lv = entries.findViewById(R.id.lv);
        Wait.until(() -> lv.getAdapter().getCount() == 1);
        shadowOf(lv).performItemClick(0);
        JiWangShiDetailActivity one = screens.follow(entries, JiWangShiDetailActivity.class);
        // Checks that the typed description appears within the detail's description text.
        assertTrue(text(one.getWindow().getDecorView(), R.id.tv_jiwangshi_detail_miaoshu).contains("骑车摔伤左臂"));
    }

    @Test
    public void visitPhotosPageInPreview() {
        // res-1 is preloaded with two visits; nothing in this test creates them.
        SignedDetailActivity d = detail("res-1", "刘建国");
        menu(d, 2);
        JiuZhenJiLuActivity visits = screens.follow(d, JiuZhenJiLuActivity.class);
        ListView lv = visits.findViewById(R.id.lv);
        Wait.until(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        JiuZhenDetailActivity visit = screens.follow(visits, JiuZhenDetailActivity.class);
        // The grid's adapter is set once the visit detail has loaded.
        Wait.until(() -> ((GridView) visit.findViewById(R.id.gv_jiuzhendetail)).getAdapter() != null);
        assertEquals("东城区第一医院", text(visit, R.id.tv_jiuzhendetail_mingchen));
        GridView grid = visit.findViewById(R.id.gv_jiuzhendetail);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second photo opens the preview at that photo, so the counter reads 2/2.
        shadowOf(grid).performItemClick(1);
        ImagePreviewActivity2 preview = screens.follow(visit, ImagePreviewActivity2.class);
        TextView counter = preview.findViewById(com.zentaria.androiddvllibrary.R.id.tv_center);
        assertEquals("2/2", counter.getText().toString());
        ((android.support.v4.view.ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(0);
        // The counter follows the pager straight away when it moves back to the first photo.
        assertEquals("1/2", counter.getText().toString());
    }
}

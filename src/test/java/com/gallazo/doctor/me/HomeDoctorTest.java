/*
 * Robolectric tests for the family-doctor application form: a full submission through the edit,
 * image picker and institution screens; the institution list after a second location fix; and
 * rejection of a form with a required field empty. setUp prepares every test, and open builds the
 * form and blocks until its status text matches. Each test starts from Me.freshDoctor, whose
 * returned id is later passed to Me.user to read what was stored.
 */
package com.gallazo.doctor.me;

import android.Manifest;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MyMod.HomeDoctor.EditHomeDcotorActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.HomeDoctorActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.JiGouActivity;
import com.gallazo.doctor.module.imageselector.view.ImageSelectorActivity;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Applying to become a family doctor. */
@RunWith(RobolectricTestRunner.class)
public class HomeDoctorTest {

    /**
     * Runs before each test, so every activity built later starts with Routing.install() called
     * and the camera, storage, phone-state and coarse-location permissions already granted.
     */
    @Before
    public void setUp() throws Exception {
        Routing.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Builds and starts the form, then waits until the type view's text equals state. Callers pass
     * "未申请" before any submission and "已申请" after one.
     */
    private HomeDoctorActivity open(String state) {
        HomeDoctorActivity home = Robolectric.buildActivity(HomeDoctorActivity.class).setup().get();
        Wait.until(() -> state.equals(Me.text(home, R.id.tv_homedoctor_baseinfo_type)));
        return home;
    }

    /**
     * Sets the text directly, with no focus or key events; a view that is not an EditText throws
     * ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void submittedApplicationShowsAsPending() throws Exception {
        String id = Me.freshDoctor();
        HomeDoctorActivity home = open("未申请");
        type(home, R.id.et_homedoctor_zyys_zsbh, "110110009999");
        type(home, R.id.et_homedoctor_zyys_ysjb, "执业医师");
        type(home, R.id.et_homedoctor_zyys_zylb, "临床");
        type(home, R.id.et_homedoctor_zyys_zydd, "北京市");
        type(home, R.id.et_homedoctor_zyys_zyfw, "全科医学");
        type(home, R.id.et_homedoctor_szjg_ndzw, "主治医师");
        type(home, R.id.et_homedoctor_szjg_szks, "全科");

        // Issuing authority, on its own edit screen.
        Me.click(home, R.id.tv_homedoctor_zyys_fzjg);
        // The issuing authority is not typed into the form itself; it comes back as a result from
        // a separate edit activity.
        EditHomeDcotorActivity edit = Me.nextForResult(home, EditHomeDcotorActivity.class);
        EditText et = (EditText) edit.findViewById(R.id.et_edit_info);
        shadowOf(edit).setCurrentFocus(et);
        et.setText("北京市卫生健康委员会");
        Me.titleRight(edit);
        Me.returnResult(edit, home);

        // Certificate photo: picked from the picker's folder, uploaded over FTP.
        File dir = Files.createTempDirectory("images").toFile();
        // The fresh temporary directory holds only cert.png.
        Files.write(new File(dir, "cert.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The property is set only around the picker step and is cleared once its result has
        // returned, so nothing later sees this directory.
        System.setProperty("stub.images.dir", dir.getPath());
        Me.click(home, R.id.sdv_homedoctor_zyys);
        ImageSelectorActivity picker = Me.nextForResult(home, ImageSelectorActivity.class);
        ((GridView) picker.findViewById(R.id.gv_image_selector)).performItemClick(null, 1, 1);
        Me.returnResult(picker, home);
        System.clearProperty("stub.images.dir");
        // Returning from the picker does not set certificateImageUrl at once, so the test polls
        // until it is non-null before it goes on.
        Wait.until(() -> Me.field(home, "certificateImageUrl") != null);

        // The nearest institution to the location stand-in (北京 东城).
        Me.click(home, R.id.tv_homedoctor_szjg_xzyyjg);
        JiGouActivity jigou = Me.nextForResult(home, JiGouActivity.class);
        ListView lv = (ListView) jigou.findViewById(R.id.lv);
        // Tapping before mDatas has entries would find no institution row.
        Wait.until(() -> !jigou.mDatas.isEmpty());
        // Position 1 is the first institution, because position 0 is the search header.
        lv.performItemClick(null, 1, 1);
        ((TitleBar) jigou.findViewById(R.id.title_bar)).mTvRight.performClick();
        Me.returnResult(jigou, home);
        // The chosen institution is checked again after submission, as communityId "com-1".
        assertEquals("和平里社区卫生服务中心", Me.text(home, R.id.tv_homedoctor_szjg_jgmc));

        Me.titleRight(home);
        Me.confirm();
        // The form finishing is the signal that the confirmed submission went through.
        Wait.until(home::isFinishing);
        JsonObject doctor = Me.user(id).getAsJsonObject("doctor");
        assertEquals("0", doctor.get("approvallType").getAsString());
        assertEquals("com-1", doctor.get("communityId").getAsString());
        assertEquals("北京市卫生健康委员会", doctor.get("issuingAuthority").getAsString());

        // When the form is reopened, it shows the stored values read-only; this is checked through
        // the disabled certificate-number field.
        HomeDoctorActivity again = open("已申请");
        assertEquals("110110009999", Me.text(again, R.id.et_homedoctor_zyys_zsbh));
        assertFalse(again.findViewById(R.id.et_homedoctor_zyys_zsbh).isEnabled());
    }

    @Test
    public void institutionsAreListedOnceAndTheSearchHeaderIsNoRow() throws Exception {
        // The id is not needed, because this test never reads the stored user.
        Me.freshDoctor();
        JiGouActivity jigou = Robolectric.buildActivity(JiGouActivity.class).setup().get();
        Wait.until(() -> !jigou.mDatas.isEmpty());
        int rows = jigou.mDatas.size();
        BDLocation cached = new BDLocation();
        cached.setLocType(65);  // a cached fix, which leaves the client running
        cached.setLatitude(39.915);
        cached.setLongitude(116.404);
        // A second fix is delivered straight to the listener. If the list appended the same
        // institutions again, the count checked below would grow.
        jigou.onReceiveLocation(cached);
        // Pending work has to finish before the counts are compared, or a late reload could go
        // unseen.
        Wait.settled();
        assertEquals(rows, jigou.mDatas.size());

        // A tap on the search header's margin is no row tap (row i is mDatas[i - 1]).
        assertFalse(((ListView) jigou.findViewById(R.id.lv)).getAdapter().isEnabled(0));
    }

    @Test
    public void applicationWithARequiredFieldEmptyIsNotSent() throws Exception {
        String id = Me.freshDoctor();
        HomeDoctorActivity home = open("未申请");
        type(home, R.id.et_homedoctor_zyys_zsbh, "110110009999");
        Me.titleRight(home);
        // The certificate number alone is not enough. Validation reports the first empty field
        // after it, the doctor level, in a toast.
        assertEquals("请输入医师级别", ShadowToast.getTextOfLatestToast());
        // Nothing is sent: there is no confirm dialog, the form stays open, and the user has no
        // doctor record.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
        assertFalse(Me.user(id).has("doctor"));
    }
}

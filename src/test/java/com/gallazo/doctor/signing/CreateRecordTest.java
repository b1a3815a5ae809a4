/*
 * Walks the three-fragment signing flow of SignJianDangActivity1: it finds each step's fragment by
 * tag, fills its fields, clicks its buttons and waits for the next fragment's view to appear. The
 * full run requests a code, types the code Routing.lastCode gives for that phone, confirms the
 * dialog, picks a group and completes, then opens the signed list to find the new resident. The
 * second run checks that a wrong ID check digit stops the flow at step two with a toast and leaves
 * no record behind.
 */
package com.gallazo.doctor.signing;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.JianDang.SignJianDangActivity1;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A signing record made in three steps. */
@RunWith(RobolectricTestRunner.class)
public class CreateRecordTest {
    private SignJianDangActivity1 activity;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        Session.login(Session.DOCTOR);
        activity = Robolectric.buildActivity(SignJianDangActivity1.class).setup().get();
    }

    /**
     * Returns null until the tagged fragment has been added and has created its view, which makes
     * it usable as a wait condition.
     */
    private View step(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /**
     * Fills step one and advances; the birthday is written straight into its TextView rather than
     * chosen through a picker.
     */
    private View stepTwo(String name) {
        View one = step("firstFragment");
        ((EditText) one.findViewById(R.id.et_jiandang_name)).setText(name);
        ((TextView) one.findViewById(R.id.tv_jiandang_birthday)).setText("1980-01-01");
        ((EditText) one.findViewById(R.id.et_jiandang_jiedao)).setText("和平街道");
        one.findViewById(R.id.btn_next).performClick();
        Wait.until(() -> step("twoFragment") != null);
        return step("twoFragment");
    }

    @Test
    public void recordMadeInThreeStepsShowsInSignedList() throws Exception {
        // The tail of a fresh unique phone makes the name distinct per run, so the list check
        // cannot match an older record.
        String name = "建档" + Ui.uniquePhone().substring(7);
        String phone = Ui.uniquePhone();
        View two = stepTwo(name);
        ((EditText) two.findViewById(R.id.et_jiandang_idnumber)).setText(Ui.idNumber());
        ((EditText) two.findViewById(R.id.et_jiandang_phonenumber)).setText(phone);
        two.findViewById(R.id.btn_getcode).performClick();
        EditText code = (EditText) two.findViewById(R.id.et_jiandang_phonenumber1);
        // Waits for the code field to be enabled after the code request before typing into it.
        Wait.until(code::isEnabled);
        code.setText(Routing.lastCode(phone));
        two.findViewById(R.id.btn_next).performClick();
        Ui.clickInDialog(R.id.tv_ok);  // "继续"
        Wait.until(() -> step("threeFragment") != null);
        View three = step("threeFragment");
        three.findViewById(R.id.tv_jiandanpeople_gxy).performClick();
        three.findViewById(R.id.btn_complete).performClick();
        Wait.until(activity::isFinishing);

        SignedListActivity list = Robolectric.buildActivity(SignedListActivity.class).setup().get();
        Wait.until(() -> Screen.shows(list, name));
        assertTrue(Screen.shows(list, "高血压"));
    }

    @Test
    public void invalidIdNumberIsRefusedBeforeAnyCall() throws Exception {
        String phone = Ui.uniquePhone();
        View two = stepTwo("错号" + phone.substring(7));
        String good = Ui.idNumber();
        // Swapping the last character guarantees a mismatch: a final '1' becomes '2', and anything
        // else, 'X' included, becomes '1'. This relies on idNumber returning at least 18
        // characters.
        String bad = good.substring(0, 17) + (good.charAt(17) == '1' ? '2' : '1');   // wrong check digit
        ((EditText) two.findViewById(R.id.et_jiandang_idnumber)).setText(bad);
        ((EditText) two.findViewById(R.id.et_jiandang_phonenumber)).setText(phone);
        ((EditText) two.findViewById(R.id.et_jiandang_phonenumber1)).setText("1234");
        two.findViewById(R.id.btn_next).performClick();
        Wait.idleFor(300);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(step("threeFragment"));
        // Looking the name up through Routing confirms that no record reached the backend.
        assertFalse(Routing.call("/signed/user/list", "{\"doctorAppUserId\":\"doc-1\",\"userName\":\"" + "错号" + phone.substring(7) + "\"}")
                .getAsJsonArray("list").size() > 0);
    }
}

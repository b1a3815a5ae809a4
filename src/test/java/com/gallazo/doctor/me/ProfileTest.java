/*
 * Checks profile edits made from the Me tab. openProfile taps the fifth bottom-navigation item,
 * opens the personal-info screen and waits until it has loaded; both tests start from it. A name
 * change goes through an edit screen started for a result. It must then show on the Me tab, on the
 * info screen, on the server and in DemoHelper's current user profile. A phone change needs the
 * SMS code the server issued for the new number: a wrong code keeps the screen open, and the right
 * one closes it and updates the number.
 */
package com.gallazo.doctor.me;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.HuanXin.DemoHelper;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.EditInfoActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PhoneResetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Editing the own profile from the Me tab, and changing the phone by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    private PersonInfoResetActivity openProfile(MainActivity main) {
        ((LinearLayout) main.findViewById(R.id.bottom_nav)).getChildAt(4).performClick();
        Wait.idleFor(300);
        Me.click(main, R.id.rl_my_personinfo);
        PersonInfoResetActivity info = Me.next(main, PersonInfoResetActivity.class);
        // A non-empty phone field is taken as the sign that the profile data has arrived.
        Wait.until(() -> Me.text(info, R.id.tv_phone).length() > 0);
        // Taps on the rows do something only once user/check/modify has answered too.
        Wait.settled();
        return info;
    }

    @Test
    public void nameChangeShowsOnMeTab() throws Exception {
        String id = Me.freshDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonInfoResetActivity info = openProfile(main);

        Me.click(info, R.id.tv_personinfo_name);
        // The name row starts the edit screen for a result, so nextForResult is needed, not next.
        EditInfoActivity edit = Me.nextForResult(info, EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_info)).setText("赵医生");
        Me.titleRight(edit);
        // Because the edit screen was started for a result, its result has to be handed back to
        // the info screen by hand before that screen can refresh.
        Me.returnResult(edit, info);

        Wait.until(() -> "赵医生".equals(Me.text(main, R.id.tv_my_name)));
        Wait.until(() -> "赵医生".equals(Me.text(info, R.id.tv_personinfo_name)));
        assertEquals("赵医生", Me.user(id).get("userName").getAsString());
        // The new name must also reach DemoHelper's cached profile, not just the screens and the
        // server.
        assertEquals("赵医生", DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNickname());
    }

    @Test
    public void phoneChangesWithTheRightCode() throws Exception {
        String id = Me.freshDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonInfoResetActivity info = openProfile(main);

        Me.click(info, R.id.rl_personinfo_phonenumber);
        PhoneResetActivity phone = Me.next(info, PhoneResetActivity.class);
        String newPhone = Me.newPhone();
        ((EditText) phone.findViewById(R.id.et_new_phone)).setText(newPhone);
        Me.click(phone, R.id.btn_getcode);
        EditText code = (EditText) phone.findViewById(R.id.et_code);
        // The code field becomes enabled only after the code request, so the test waits on that
        // before typing.
        Wait.until(code::isEnabled);

        // Prefixing "x" gives a non-empty code that cannot equal the one the server issued.
        code.setText("x" + Routing.lastCode(newPhone));
        Me.click(phone, R.id.btn_reset);
        Wait.idleFor(500);
        // If the screen has not finished after half a second, the wrong code counts as refused.
        assertEquals(false, phone.isFinishing());

        code.setText(Routing.lastCode(newPhone));
        Me.click(phone, R.id.btn_reset);
        Wait.until(phone::isFinishing);
        assertEquals(newPhone, Me.text(info, R.id.tv_phone));
        assertEquals(newPhone, Me.user(id).get("mobilePhone").getAsString());
    }
}

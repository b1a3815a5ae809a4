/*
 * Saves one slot of the outpatient schedule grid and reopens the screen to check that exactly that
 * slot comes back selected. A new doctor is used so that no earlier schedule can be loaded.
 */
package com.gallazo.doctor.me;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MyMod.WorkTime.ChuZhenJiHuaActivity;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The three-week outpatient schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @Test
    public void savedScheduleComesBackOnTheNextLoad() throws Exception {
        Me.freshDoctor();
        ChuZhenJiHuaActivity plan = Robolectric.buildActivity(ChuZhenJiHuaActivity.class).setup().get();
        Wait.settled();
        // The last Sunday of the grid always lies ahead: its morning and nothing else.
        PressedTextView am = (PressedTextView) plan.findViewById(R.id.tv_after_seven_am);
        // The slot starts unselected, so a selected state after reloading can only come from this
        // save.
        assertFalse(am.getSelectStatus());
        am.performClick();
        Me.titleRight(plan);
        Wait.until(plan::isFinishing);

        // A second, separate activity instance, so the selection it shows has to be loaded from
        // the server.
        ChuZhenJiHuaActivity again = Robolectric.buildActivity(ChuZhenJiHuaActivity.class).setup().get();
        PressedTextView am2 = (PressedTextView) again.findViewById(R.id.tv_after_seven_am);
        Wait.until(am2::getSelectStatus);
        // The same day's afternoon and the morning of the day before must not have been saved
        // along with it.
        assertFalse(((PressedTextView) again.findViewById(R.id.tv_after_seven_pm)).getSelectStatus());
        assertFalse(((PressedTextView) again.findViewById(R.id.tv_after_six_am)).getSelectStatus());
        // The saved slot must also stay clickable after reloading.
        assertTrue(am2.isEnabled());
    }
}

/*
 * Drives the label screens end to end for a brand-new doctor account. The test opens the label
 * list and adds a label through the edit screen, choosing a colour from a popup grid. It then
 * checks the list row and the record stored on the server. Routing.install runs before each test
 * so that the server calls made here can be answered.
 */
package com.gallazo.doctor.me;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MyMod.Lable.EditLableActivity;
import com.gallazo.doctor.module.MyMod.Lable.LableActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's own labels. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    @Test
    public void newLabelWithColourShowsAndIsOwnedByTheDoctor() throws Exception {
        // A new account has no labels, which is what lets the later wait expect exactly one row.
        String id = Me.freshDoctor();
        LableActivity labels = Robolectric.buildActivity(LableActivity.class).setup().get();
        ListView lv = (ListView) labels.findViewById(R.id.lv);
        Wait.idleFor(300);
        // The title bar's right-hand action on the list screen starts the edit screen that Me.next
        // builds below.
        Me.titleRight(labels);

        EditLableActivity edit = Me.next(labels, EditLableActivity.class);
        ((EditText) edit.findViewById(R.id.et_editlable_title)).setText("高危");
        Me.click(edit, R.id.tv_editlable_color);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView colours = (GridView) popup.getContentView().findViewById(R.id.gv_color_popupwindow);
        // The colour popup must offer all 20 cells before one is picked.
        assertEquals(20, colours.getAdapter().getCount());
        // Picks the cell at position 2; the colour the server stores below is the one tied to that
        // position.
        colours.performItemClick(null, 2, 2);
        Me.titleRight(edit);
        Wait.until(edit::isFinishing);

        // Waits for the list to reload with the saved label rather than trusting a fixed delay.
        Wait.until(() -> lv.getAdapter().getCount() == 1);
        LableBean shown = (LableBean) lv.getAdapter().getItem(0);
        assertEquals("高危", shown.labelName);
        assertEquals(id, shown.doctorAppUserId);
        // Reads the doctor's labels back from the server and takes the first entry, the only one
        // for a new account.
        JsonObject onServer = Routing.call("/label/list", "{\"doctorAppUserId\":\"" + id + "\"}")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("高危", onServer.get("labelName").getAsString());
        assertEquals("fe9b00", onServer.get("labelColor").getAsString());
        assertEquals(id, onServer.get("doctorAppUserId").getAsString());
    }
}

/*
 * Checks the signed-resident list in two ways. The first test makes a fresh label and two
 * residents on the server, one carrying the label, opens the list and picks that label's chip on
 * the select screen, and expects only the labelled resident back. The second test searches for a
 * resident by a unique name part and expects one hit with the matched text coloured. The select
 * screen's result is fed back by hand through the intent peeked when it was opened.
 */
package com.gallazo.doctor.signing;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedSearchActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedSelecteActivity;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed list, filtered by a label, and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class SignedListTest {
    /**
     * The logged-in doctor's appUserId; each resident and label is created under it.
     */
    private String doctor;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        doctor = Session.login(Session.DOCTOR).appUserId;
    }

    @Test
    public void filteringByALabelNarrowsTheList() throws Exception {
        // Label text is "筛" plus the last five digits of a fresh phone number, so the chip can be
        // found by its exact text.
        String tag = "筛" + Ui.uniquePhone().substring(6);
        String labelId = Routing.call("/label/add", "{\"doctorAppUserId\":\"" + doctor + "\",\"labelName\":\"" + tag
                + "\",\"labelColor\":\"ff0000\"}").get("id").getAsString();
        String with = "有标签" + tag, without = "无标签" + tag;
        // Only this resident's appUserId is kept, since only it gets the label below.
        String res = Ui.signedResident(doctor, with).get("residentsAppUserId").getAsString();
        Ui.signedResident(doctor, without);
        Routing.call("/residents/label/set", "{\"appUserId\":\"" + res + "\",\"labelIds\":[\"" + labelId + "\"]}");

        SignedListActivity list = Robolectric.buildActivity(SignedListActivity.class).setup().get();
        // Waiting for the unlabelled resident makes sure the first, unfiltered load has finished
        // before the filter is applied.
        Wait.until(() -> Screen.shows(list, without));
        list.findViewById(R.id.tv_right).performClick();
        // Kept to pass back to receiveResult, which matches the result to this request.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        SignedSelecteActivity select = Screen.follow(list);
        Wait.until(() -> Screen.shows(select, tag));
        // The scan keeps the last chip whose text equals the tag; the chips are gathered from the
        // ll_message_push container.
        PressedTextView chip = null;
        for (PressedTextView v : chipsOf(select)) {
            if (tag.equals(v.getText().toString())) chip = v;
        }
        chip.performClick();
        select.findViewById(R.id.btn_shuaixuan).performClick();
        ShadowActivity s = shadowOf(select);
        // The filter button must close the screen with RESULT_OK before its intent is handed back.
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        shadowOf(list).receiveResult(open, s.getResultCode(), s.getResultIntent());
        Wait.until(() -> Screen.shows(list, with));
        assertFalse(Screen.shows(list, without));
        // Only one resident carries the fresh label, so the filtered list holds exactly one entry.
        assertEquals(1, list.mDatas.size());
    }

    private static java.util.List<PressedTextView> chipsOf(SignedSelecteActivity a) {
        java.util.List<PressedTextView> out = new java.util.ArrayList<>();
        collect(a.findViewById(R.id.ll_message_push), out);
        return out;
    }

    /**
     * Walks the view tree depth first and adds every PressedTextView in the order met.
     */
    private static void collect(android.view.View v, java.util.List<PressedTextView> out) {
        if (v instanceof PressedTextView) out.add((PressedTextView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void searchFindsAResidentByName() throws Exception {
        // substring(7) keeps the last four digits, for example "搜1234", and the name becomes
        // "王搜1234华".
        String key = "搜" + Ui.uniquePhone().substring(7);
        Ui.signedResident(doctor, "王" + key + "华");
        SignedListActivity list = Robolectric.buildActivity(SignedListActivity.class).setup().get();
        list.findViewById(R.id.ll_sig_signedlist_search).performClick();
        SignedSearchActivity search = Screen.follow(list);
        ((EditText) search.findViewById(R.id.et_signed_search)).setText(key);
        search.findViewById(R.id.tv_signed_search).performClick();
        Wait.until(() -> Screen.shows(search, "王" + key + "华"));
        assertEquals(1, search.mDatas.size());
        // The name is "王" + key + "华", so the key starts at index 1; exactly one
        // ForegroundColorSpan covering 1..2 shows the match is coloured.
        TextView name = (TextView) search.findViewById(R.id.tv_item_signedlist_name);
        assertTrue(name.getText() instanceof android.text.Spanned
                && ((android.text.Spanned) name.getText()).getSpans(1, 2, android.text.style.ForegroundColorSpan.class).length == 1);
    }
}

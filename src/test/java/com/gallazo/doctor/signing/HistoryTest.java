/*
 * Terminates a signed resident's contract through the detail menu and the termination screen. It
 * then checks that the resident has left the signed list and appears in the history, and that the
 * history detail shows the typed reason.
 */
package com.gallazo.doctor.signing;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JieYueActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Terminating a contract, and the history with its detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
        Session.login(Session.DOCTOR);
    }

    @Test
    public void terminatingMovesTheContractToTheHistory() throws Exception {
        String name = "解约" + Ui.uniquePhone().substring(7);
        // Logging in again returns the doctor whose appUserId the new resident is signed to.
        String res = Ui.signedResident(Session.login(Session.DOCTOR).appUserId, name).get("residentsAppUserId").getAsString();
        SignedDetailActivity detail = Robolectric.buildActivity(SignedDetailActivity.class,
                new Intent().putExtra("residentsAppUserId", res)).setup().get();
        Wait.until(() -> Screen.shows(detail, name));
        detail.findViewById(R.id.ll_right).performClick();
        Ui.menu(5);   // 解约
        JieYueActivity jieYue = Screen.follow(detail);
        ListView reasons = (ListView) jieYue.findViewById(R.id.lv_jieyue);
        // The reason list fills asynchronously, so its adapter is awaited before the last row is
        // tapped.
        Wait.until(() -> reasons.getAdapter() != null);
        Screen.tapRow(reasons, reasons.getAdapter().getCount() - 1);   // 其他
        ((EditText) jieYue.findViewById(R.id.et_jieyue_yuanyin)).setText("居民要求解约");
        jieYue.findViewById(R.id.ll_right).performClick();
        Wait.until(jieYue::isFinishing);
        assertTrue(detail.isFinishing());   // FinishJieYueEvent

        // The history screen is the activity the termination screen started.
        SignHistoryActivity history = Screen.follow(jieYue);
        Wait.until(() -> Screen.shows(history, name));
        assertEquals(0, Routing.call("/signed/user/list", "{\"doctorAppUserId\":\"doc-1\",\"userName\":\"" + name + "\"}")
                .getAsJsonArray("list").size());
        ListView lv = (ListView) history.findViewById(R.id.lv);
        // Searches mDatas for the row with this name, assuming its order matches the ListView
        // rows; if the name is absent, the index runs past the end and the test fails.
        int row = 0;
        while (!name.equals(history.mDatas.get(row).userName)) row++;
        Screen.tapRow(lv, row);
        SignHistoryDetailActivity detailOfHistory = Screen.follow(history);
        // The detail counts as loaded once the typed reason appears.
        Wait.until(() -> Screen.shows(detailOfHistory, "居民要求解约"));
        assertTrue(Screen.shows(detailOfHistory, name));
    }
}

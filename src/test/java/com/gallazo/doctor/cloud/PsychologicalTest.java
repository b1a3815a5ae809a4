/*
 * Takes a psychological test from list to report against the routed backend, one question at a
 * time. Every test registers a fresh user, so local answer rows, queried by appuserid, belong only
 * to that test. stored() counts those rows, and answer() waits for the count to rise by one, which
 * is how a test knows an answer was saved. openAnxietyTest must run before start(), because it
 * sets the detail field that start() taps and follows. The tests cover scoring into a report band,
 * clearing answers after submission, resuming after leaving, and refusing to go on without an
 * answer.
 */
package com.gallazo.doctor.cloud;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.XinLiTestBean;
import com.gallazo.doctor.db.XinLiTestDB;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestActivity;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestDBUtils;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestDetailActivity;
import com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun.XinLiTestListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A psychological test taken one question at a time (resumable), then its report. */
@RunWith(RobolectricTestRunner.class)
public class PsychologicalTest {
    /**
     * The fresh account's appUserId, used both for local queries and in backend paths.
     */
    private String user;
    /**
     * The same instance is reused after the test screen closes, so it can be checked for progress
     * text and started again.
     */
    private XinLiTestDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Must come before newUser, whose Routing.call reads the port property that install sets.
        Routing.install();
        user = Steps.newUser();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /** The list, then the detail of the anxiety test (exam-1, three questions). */
    private XinLiTestDetailActivity openAnxietyTest() throws Exception {
        XinLiTestListActivity list = Screen.start(XinLiTestListActivity.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // The list fills asynchronously from the backend, so rows are read only after the adapter
        // has at least one.
        Wait.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int row = -1;
        // Rows are matched by exam id rather than position, so backend ordering does not matter;
        // if several match, the last one wins.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("exam-1".equals(((XinLiTestBean) lv.getAdapter().getItem(i)).psychologicalExaminationId)) row = i;
        }
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        detail = Screen.follow(list);
        // Waiting for this text confirms that the detail has loaded the three-question exam before
        // anything is tapped.
        Wait.until(() -> Screen.shows(detail, "共3题"));
        return detail;
    }

    private XinLiTestActivity start() throws Exception {
        Screen.click(detail.findViewById(R.id.tv_xinlitest_detail_next));
        // The tap may start the test screen asynchronously, so the intent is polled for before it
        // is followed.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Screen.follow(detail);
    }

    private int stored() {
        List<XinLiTestDB> rows = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", user);
        // A null query result counts as zero rows.
        return rows == null ? 0 : rows.size();
    }

    /** Taps an answer of the current question and waits until the screen has stored it. */
    private void answer(XinLiTestActivity test, int position) {
        // Counting before the tap and waiting for exactly one more row ties each tap to a single
        // stored answer.
        int before = stored();
        ListView lv = (ListView) test.findViewById(R.id.lv_xinlitest_test);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        Wait.until(() -> stored() == before + 1);
    }

    private String title(XinLiTestActivity test) {
        return ((TextView) test.findViewById(R.id.tv_xinlitest_test_title)).getText().toString();
    }

    @Test
    public void testAnsweredFullyAndSubmittedShowsReportFromTheAnswers() throws Exception {
        openAnxietyTest();
        XinLiTestActivity test = start();
        assertTrue(title(test).startsWith("1/3."));
        answer(test, 2);  // 3 points
        answer(test, 2);  // 3 points
        // The three answers total 3 + 3 + 2 = 8 points, which the report below must place in its
        // band.
        answer(test, 1);  // 2 points
        View finish = test.findViewById(R.id.tv_xinlitest_test_next);
        assertEquals("完成", ((TextView) finish).getText().toString());
        Screen.click(finish);
        // Submitting finishes the test screen, and the report is the activity it started, followed
        // next.
        Wait.until(test::isFinishing);

        android.app.Activity result = Screen.follow(test);
        Wait.until(() -> Screen.shows(result, "中度以上焦虑"));  // 8 points: band 8-9
        assertTrue(Screen.shows(result, "焦虑自评"));
        // Reads the user's examination straight from the backend to check that the submission was
        // recorded there.
        JsonObject ue = Routing.call("/page/psychological/examination/with/question/get/exam-1/" + user, null)
                .getAsJsonObject("detail").getAsJsonObject("userExamination");
        assertEquals("1", ue.get("status").getAsString());
        // Local answers for the submitted exam are deleted asynchronously after submission.
        Wait.until(() -> stored() == 0);

        // A second pass through list and detail gives a new detail instance, whose start button is
        // now disabled and shows a countdown.
        TextView again = (TextView) openAnxietyTest().findViewById(R.id.tv_xinlitest_detail_next);
        assertFalse(again.isEnabled());  // the next try waits out the test's interval
        assertTrue(again.getText().toString().startsWith("6天23时"));
    }

    @Test
    public void submittingATestKeepsTheStoredAnswersOfAnother() throws Exception {
        XinLiTestDB other = new XinLiTestDB();
        other.psychologicalExaminationId = "exam-2";
        other.appUserId = user;
        other.examinationQuestionId = "q-of-exam-2";
        other.examinationAnswerId = "a-of-exam-2";
        // A row for another exam, stored under the same user before the flow starts, shows that
        // submission deletes only the submitted exam's rows.
        XinLiTestDBUtils.replace(other);
        openAnxietyTest();
        XinLiTestActivity test = start();
        answer(test, 0);
        answer(test, 0);
        answer(test, 0);
        Screen.click(test.findViewById(R.id.tv_xinlitest_test_next));
        Wait.until(test::isFinishing);
        // Exactly one row remains, and the next line checks that it is the seeded exam-2 row.
        Wait.until(() -> stored() == 1);
        assertEquals("exam-2", XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", user).get(0).psychologicalExaminationId);
    }

    @Test
    public void testLeftAfterTwoAnswersResumesAtTheThird() throws Exception {
        openAnxietyTest();
        XinLiTestActivity test = start();
        answer(test, 0);
        answer(test, 1);
        // Two stored answers move the title to the third question.
        assertTrue(title(test).startsWith("3/3."));
        // Leaving by the back control finishes the screen without submitting, so the two rows stay
        // and the detail reports progress 2 of 3.
        Screen.click(test.findViewById(R.id.ll_leftback));
        assertTrue(test.isFinishing());
        assertTrue(Screen.shows(detail, "上次测试2/3"));

        XinLiTestActivity again = start();
        assertTrue(title(again).startsWith("3/3."));
        // Resuming neither clears nor duplicates the earlier answers.
        assertEquals(2, stored());
    }

    @Test
    public void goingOnWithoutChoosingAnAnswerIsRefused() throws Exception {
        openAnxietyTest();
        XinLiTestActivity test = start();
        TextView next = (TextView) test.findViewById(R.id.tv_xinlitest_test_next);
        assertEquals(View.GONE, next.getVisibility());  // offered only once the last answer is chosen
        // performClick fires even on a gone view, so the refusal path runs anyway and shows a
        // toast.
        Screen.click(next);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // Idling 300 ms gives any delayed start a chance to happen before the test asserts that
        // none did.
        Wait.idleFor(300);
        assertNull(shadowOf(test).getNextStartedActivity());
        assertTrue(title(test).startsWith("1/3."));
    }
}

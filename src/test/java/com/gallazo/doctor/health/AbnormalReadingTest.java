/*
 * Checks how the resident detail screen labels fasting glucose, postprandial glucose and blood
 * oxygen readings against thresholds. Each test signs a fresh resident and saves follow-ups
 * directly through Routing.call. It then opens SignedDetailActivity and reads the card texts once
 * the fasting-glucose card is shown and labelled. Screens records every activity it starts so
 * tearDown can destroy them after each test.
 */
package com.gallazo.doctor.health;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gallazo.doctor.health.Screens.bundle;
import static com.gallazo.doctor.health.Screens.text;
import static org.junit.Assert.assertEquals;

/** SignedDetailActivity's rule: a reading outside its thresholds is marked abnormal, one inside is not. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalReadingTest {
    /**
     * One Screens per test instance, so each test closes only the activities it started.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of every Routing.call and screen start in it.
        Routing.install();
    }

    @After
    public void tearDown() {
        // Runs even when an assertion failed, so screens from one test do not stay alive into the
        // next.
        screens.close();
    }

    /**
     * Opens the detail for a resident id and waits, failing after 10 s, until the fasting-glucose
     * card is visible and its status label is non-empty. Those are the texts the assertions read.
     */
    private SignedDetailActivity detail(String res) {
        SignedDetailActivity d = screens.start(SignedDetailActivity.class, bundle("residentsAppUserId", res));
        Wait.until(() -> d.findViewById(R.id.rl_signed_detail_kongfu).isShown() && text(d, R.id.tv_signed_detail_kfxuetang_type).length() > 0);
        return d;
    }

    @Test
    public void readingOutsideThresholdsIsAbnormalInsideIsNot() throws Exception {
        // signNew returns {appUserId, signedId, idNumber}; only the appUserId is needed to open
        // the detail.
        String high = Screens.signNew("高值居民")[0];
        // Fasting glucose 7.5 is above the resident's range and oxygen 92 is below it. The
        // asserted texts show an up arrow after the first value and a percent sign with a down
        // arrow after the second.
        Screens.followUp(high, HealthChartsTest.day(1), "\"fastingBloodGlucose\":{\"bloodSugar\":7.5},\"bloodOxygen\":{\"bloodOxygen\":92}");
        SignedDetailActivity d = detail(high);
        assertEquals("异常", text(d, R.id.tv_signed_detail_kfxuetang_type));
        assertEquals("7.5↑", text(d, R.id.tv_signed_detail_kfxuetang));
        assertEquals("异常", text(d, R.id.tv_signed_detail_xyl_type));
        assertEquals("92%↓", text(d, R.id.tv_signed_detail_xyl));

        // A second, separate resident, so the first one's readings cannot affect these labels.
        String fine = Screens.signNew("正常居民")[0];
        // Values 5.5 and 97 fall inside the ranges, so they are shown without arrows.
        Screens.followUp(fine, HealthChartsTest.day(1), "\"fastingBloodGlucose\":{\"bloodSugar\":5.5},\"bloodOxygen\":{\"bloodOxygen\":97}");
        SignedDetailActivity n = detail(fine);
        assertEquals("正常", text(n, R.id.tv_signed_detail_kfxuetang_type));
        assertEquals("5.5", text(n, R.id.tv_signed_detail_kfxuetang));
        assertEquals("正常", text(n, R.id.tv_signed_detail_xyl_type));
        assertEquals("97%", text(n, R.id.tv_signed_detail_xyl));
    }

    /** Abnormal when measured, inside the range set since: still abnormal, and its value shows. */
    @Test
    public void abnormalReadingInsideNewThresholdsShowsItsValue() throws Exception {
        String res = Screens.signNew("改阈值居民")[0];
        // Both readings are saved before any threshold change: fasting 6.5 and postprandial 9.0.
        Screens.followUp(res, HealthChartsTest.day(1), "\"fastingBloodGlucose\":{\"bloodSugar\":6.5},\"postprandialBloodSugar\":{\"bloodSugar\":9.0}");
        // Type 2 thresholds saved after the readings: fasting 4.0-7.0 and postprandial 5.0-10.0,
        // ranges that 6.5 and 9.0 now fit.
        Routing.call("/threshold/blood/glucose/save", "{\"doctorAppUserId\":\"doc-1\",\"residentsAppUserId\":\"" + res + "\",\"type\":\"2\","
                + "\"fastingBloodSugarMin\":4.0,\"fastingBloodSugarMax\":7.0,\"postprandialBloodSugarMin\":5.0,\"postprandialBloodSugarMax\":10.0}");
        SignedDetailActivity d = detail(res);
        // The label stays abnormal, so the reading is not re-judged against the newer range.
        assertEquals("异常", text(d, R.id.tv_signed_detail_kfxuetang_type));
        // The value is shown plainly, with no arrow, even though it is marked abnormal.
        assertEquals("6.5", text(d, R.id.tv_signed_detail_kfxuetang));
        assertEquals("异常", text(d, R.id.tv_signed_detail_canhouxuetang_type));
        assertEquals("9.0", text(d, R.id.tv_signed_detail_canhouxuetang));
        // The changed fasting range is reported as taking effect next time, here 4.0-7.0.
        assertEquals("阈值已修改，下次生效：4.0-7.0", text(d, R.id.tv_signed_detail_kfxuetang_zhidao1));
    }
}

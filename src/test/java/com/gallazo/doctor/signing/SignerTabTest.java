/*
 * Checks the signing tab of the main screen. The first test logs in as an approved doctor and
 * clicks each tile, expecting the matching screen to start. The second logs in as a doctor not yet
 * approved and expects no screen but a dialog. Login happens in each test, not in setUp, because
 * the two tests need different sessions.
 */
package com.gallazo.doctor.signing;

import android.view.ViewGroup;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryActivity;
import com.gallazo.doctor.module.SignerMod.JianDang.SignJianDangActivity1;
import com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signing tab: each tile opens its screen for an approved doctor, and only for one. */
@RunWith(RobolectricTestRunner.class)
public class SignerTabTest {

    @Before
    public void setUp() throws Exception {
        Routing.install();
    }

    /**
     * Opens the main screen, lets it settle, switches to the second bottom-nav tab, then drops the
     * activities started so far so that only tile clicks are seen later.
     */
    private MainActivity signingTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.idleFor(300);
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(1).performClick();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void tilesOpenTheirScreensForADoctor() throws Exception {
        Session.login(Session.DOCTOR);
        MainActivity main = signingTab();
        // tiles and screens are parallel: the tile at index i must start the screen at index i.
        int[] tiles = {R.id.rl_fragment_signer_yiqianyue, R.id.rl_fragment_signer_qianyuejiandang,
                R.id.rl_fragment_signer_xiaoxituisong, R.id.rl_fragment_signer_lishiqianyue};
        Class<?>[] screens = {SignedListActivity.class, SignJianDangActivity1.class, MyPushNewsActivity.class, SignHistoryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Wait.idleFor(50);   // ButterKnife takes clicks again once the looper has run
            // getNextStartedActivity removes the entry it returns, so each round sees only its own
            // tile's launch.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aDoctorNotYetApprovedIsStopped() throws Exception {
        Session.login(Session.NOT_DOCTOR);
        MainActivity main = signingTab();
        main.findViewById(R.id.rl_fragment_signer_qianyuejiandang).performClick();
        Wait.idleFor(50);
        // No screen was started, so the tile was stopped before navigation.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The message is looked for in the latest dialog's window, not in the main screen.
        assertTrue(Screen.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未成为家庭医生"));
    }
}

/*
 * Checks withdrawals to Alipay from the wallet of the shared doctor account. setUp logs that
 * account in, balance reads its current amount from the server, and openWallet waits until the
 * wallet screen shows that same amount. Each test therefore starts from the server's figure rather
 * than a fixed one. One test withdraws 1.5 through the three withdrawal screens, then checks the
 * success screen, the new balance and the newest transaction row. The other checks that too large
 * an amount is refused on the first screen and, when that screen is bypassed, by the server.
 */
package com.gallazo.doctor.me;

import android.os.Bundle;
import android.widget.EditText;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TransactionRecordBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.MyMod.Wallet.TiXianActivity;
import com.gallazo.doctor.module.MyMod.Wallet.TiXianSuccessActivity;
import com.gallazo.doctor.module.MyMod.Wallet.TiXianZhiFuBaoActivity;
import com.gallazo.doctor.module.MyMod.Wallet.WalletActivity;
import com.gallazo.doctor.module.MyMod.Wallet.WalletDetailListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, a withdrawal to Alipay and the transaction list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * appUserId of the logged-in shared doctor, set in setUp and used in the wallet path.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        id = Session.login(Session.DOCTOR).appUserId;
    }

    private double balance() throws IOException {
        // The balance is read from the server's detail.price each time instead of being assumed.
        return Routing.call("/wallet/" + id + "/get", null).getAsJsonObject("detail").get("price").getAsDouble();
    }

    private WalletActivity openWallet(double balance) {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The expected text is "￥" followed by Java's double-to-string of the balance, so 10.0
        // must appear as ￥10.0 and 8.5 as ￥8.5.
        Wait.until(() -> Me.text(wallet, R.id.tv_wallet_money).equals("￥" + balance));
        return wallet;
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheDetails() throws Exception {
        double before = balance();
        WalletActivity wallet = openWallet(before);
        Me.click(wallet, R.id.tv_wallet_tixian);
        TiXianActivity tixian = Me.next(wallet, TiXianActivity.class);
        // Chooses Alipay as the withdrawal method before the amount is entered and submitted.
        Me.click(tixian, R.id.rl_tixian_zhifubao);
        ((EditText) tixian.findViewById(R.id.et_tixian_input)).setText("1.5");
        Me.click(tixian, R.id.tv_tixian_tixian);

        TiXianZhiFuBaoActivity zfb = Me.next(tixian, TiXianZhiFuBaoActivity.class);
        ((EditText) zfb.findViewById(R.id.et_tixian_zfb_zhanghao)).setText("doc1@example.com");
        ((EditText) zfb.findViewById(R.id.et_tixian_zfb_name)).setText("张伟");
        Me.click(zfb, R.id.tv_tixian_tixian);
        Wait.until(zfb::isFinishing);
        TiXianSuccessActivity done = Me.next(zfb, TiXianSuccessActivity.class);
        assertEquals("支付宝", Me.text(done, R.id.tv_wallet_seccess_fangshi));
        assertEquals("￥1.5", Me.text(done, R.id.tv_wallet_seccess_money));

        // Rounds to cents so that floating-point error does not break the later text match: a
        // difference such as 8.5999999999 becomes 860 / 100.0 = 8.6.
        double after = Math.round((before - 1.5) * 100) / 100.0;
        // Because the account is shared, the new balance is compared with this test's own earlier
        // reading.
        assertEquals(after, balance(), 0.001);
        Wait.until(() -> Me.text(wallet, R.id.tv_wallet_money).equals("￥" + after));
        Me.click(wallet, R.id.tv_wallet_mingxi);
        WalletDetailListActivity list = Me.next(wallet, WalletDetailListActivity.class);
        Wait.until(() -> !list.mDatas.isEmpty());
        // Index 0 is taken as the newest entry; the withdrawal must show there as a negative
        // amount.
        TransactionRecordBean newest = list.mDatas.get(0);
        assertEquals("提现到支付宝", newest.transactionRecordName);
        assertEquals(-1.5, newest.transactionRecordPrice, 0.001);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() throws Exception {
        double before = balance();
        WalletActivity wallet = openWallet(before);
        Me.click(wallet, R.id.tv_wallet_tixian);
        TiXianActivity tixian = Me.next(wallet, TiXianActivity.class);
        Me.click(tixian, R.id.rl_tixian_zhifubao);
        ((EditText) tixian.findViewById(R.id.et_tixian_input)).setText(String.valueOf(before + 1));
        Me.click(tixian, R.id.tv_tixian_tixian);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        // Refused on the device: the toast appears and no next screen is started.
        assertNull(shadowOf(tixian).getNextStartedActivity());

        // A balance shown earlier than the server's: the server refuses and keeps the money.
        Bundle extras = new Bundle();
        // Starting the Alipay screen directly with 100 more than the balance skips the first
        // screen's check, so only the server can refuse.
        extras.putDouble("money", before + 100);
        TiXianZhiFuBaoActivity zfb = Robolectric.buildActivity(TiXianZhiFuBaoActivity.class,
                new android.content.Intent().putExtras(extras)).setup().get();
        ((EditText) zfb.findViewById(R.id.et_tixian_zfb_zhanghao)).setText("doc1@example.com");
        ((EditText) zfb.findViewById(R.id.et_tixian_zfb_name)).setText("张伟");
        Me.click(zfb, R.id.tv_tixian_tixian);
        // The refusal arrives as a dialog; no success screen follows and the server balance stays
        // as it was.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(zfb).getNextStartedActivity());
        assertEquals(before, balance(), 0.001);
    }
}

/*
 * Checks paid orders of the shared doctor from the order list. setUp creates a released pack with
 * a name made unique from nanoTime, adds a paid order for it for resident res-1, and opens
 * OrderListActivity; tearDown closes every screen Screen opened. One test opens that order from
 * the list and checks the buyer, status, payment and map intent. The other turns the order into a
 * QR code, scans it through the exchange screens and redeems it, then checks the server's exchange
 * status and the list row.
 */
package com.gallazo.doctor.pack;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.OrderBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Common.activity.QrCordScanActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.OrderDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.OrderListActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.JiGouMapActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid orders, their details, and redeeming one by its QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {
    /**
     * The exchangeStatusId the server reports for a redeemed order, compared as it stands.
     */
    private static final String EXCHANGED = "2c3c3d56-6c55-11e7-a274-02004c4f4f50";
    private R_LoginBean doctor;
    private String orderId;
    private OrderListActivity list;

    @Before
    public void setUp() throws Exception {
        doctor = Session.login(Session.DOCTOR);
        // nanoTime % 100000 adds a suffix of up to five digits, so packs from repeated runs differ
        // by name.
        String pack = Screens.pack(doctor.appUserId, "订单服务包" + System.nanoTime() % 100000, true);
        // The orderId returned here is what both tests look for in the list and on the server.
        orderId = Routing.call("/order/add", "{\"servicePackageId\":\"" + pack + "\",\"residentsAppUserId\":\"res-1\",\"paymentType\":\"1\"}")
                .getAsJsonObject("detail").get("orderId").getAsString();
        list = Screen.start(OrderListActivity.class, null);
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private String exchangeStatus() throws Exception {
        return Routing.call("/order/" + orderId + "/get", null).getAsJsonObject("detail").get("exchangeStatusId").getAsString();
    }

    @Test
    public void orderDetailsShowBuyerStatusAndCommunityOnMap() throws Exception {
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // Screens.row returns -1 until a row with this orderId appears, including while the
        // adapter is still unset.
        Wait.until(() -> Screens.<OrderBean>row(lv, o -> orderId.equals(o.orderId)) >= 0);
        Screen.tapRow(lv, Screens.<OrderBean>row(lv, o -> orderId.equals(o.orderId)));
        OrderDetailsActivity details = Screen.follow(list);
        Wait.until(() -> Screen.shows(details, "刘建国"));
        assertTrue(Screen.shows(details, "支付完成"));
        assertTrue(Screen.shows(details, "未兑换"));
        assertTrue(Screen.shows(details, "支付宝支付"));
        // Opened from the list, the details keep the redeem button hidden; only the scan path
        // below clicks it.
        assertEquals(View.GONE, details.findViewById(R.id.bt_order_details_duihuan).getVisibility());

        Screen.click(details.findViewById(R.id.iv_order_details_address));
        // The address icon must start the map screen with the community's address and latitude as
        // extras.
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(JiGouMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("北京市东城区和平里中街12号", map.getStringExtra("address"));
        assertEquals(39.9575, map.getDoubleExtra("pointLatitude", 0), 1e-6);
    }

    @Test
    public void scanningOrderQrCodeAndExchangingRedeemsIt() throws Exception {
        // Encodes a small JSON naming this order into a 300×300 QR bit matrix.
        BitMatrix m = new QRCodeWriter().encode("{\"from\":\"xinyi\",\"orderId\":\"" + orderId + "\"}", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            // Each set module becomes opaque black and every other pixel opaque white.
            for (int y = 0; y < 300; y++) qr.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        File png = File.createTempFile("order-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The PNG is handed to CaptureFragment.setNextFrame before the scan screen is opened
        // below.
        CaptureFragment.setNextFrame(png);

        Screen.click(list.findViewById(R.id.ll_right));
        android.app.Activity exchange = Screen.follow(list);
        Screen.click(exchange.findViewById(R.id.tv_servicepack_exchange_scan));
        QrCordScanActivity scan = Screen.follow(exchange);
        Wait.until(scan::isFinishing);
        // A successful scan closes the exchange screen too, so the details screen is followed from
        // the scan screen.
        assertTrue(exchange.isFinishing());
        OrderDetailsActivity details = Screen.follow(scan);
        Wait.until(() -> Screen.shows(details, "刘建国"));
        assertTrue(Screen.shows(details, "未兑换"));

        Screen.click(details.findViewById(R.id.bt_order_details_duihuan));
        Wait.until(details::isFinishing);
        // Redeeming must change the order's status on the server.
        assertEquals(EXCHANGED, exchangeStatus());
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // The row is searched again on every check, since its position may change when the list
        // reloads.
        Wait.until(() -> {
            int row = Screens.<OrderBean>row(lv, o -> orderId.equals(o.orderId));
            return row >= 0 && EXCHANGED.equals(((OrderBean) lv.getAdapter().getItem(row)).exchangeStatusId);
        });
    }
}

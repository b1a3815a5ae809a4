/*
 * Checks the service-pack screens for the shared doctor account. The helpers open
 * ServicePackListActivity and find the list view inside the WeiServicePackListFragment or
 * YiServicePackListFragment tab. They also locate a pack row by name and open the add screen
 * through the title-bar popup; tearDown closes every screen Screen opened. As the tests check, new
 * and withdrawn packs sit in the Wei tab and published ones in the Yi tab. Pack names carry a
 * nanoTime suffix so that packs left by earlier runs on the same account don't match.
 */
package com.gallazo.doctor.pack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_LoginBean;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.HomePageMod.ServicePack.AddServicePackActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackListActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.WeiServicePackListFragment;
import com.gallazo.doctor.module.HomePageMod.ServicePack.YiServicePackListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.server.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service packs made, published, unpublished and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ServicePackTest {
    private R_LoginBean doctor;
    /**
     * The list screen opened by openList; tab and rowOf read it, so openList must run before them.
     */
    private ServicePackListActivity list;

    @Before
    public void setUp() throws Exception {
        doctor = Session.login(Session.DOCTOR);
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private void openList() {
        list = Screen.start(ServicePackListActivity.class, null);
    }

    private ListView tab(Class<? extends Fragment> cls) {
        // Returns the list view of the first attached fragment of the given class; it throws if
        // that tab isn't attached.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (ListView) f.getView().findViewById(R.id.lv);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private int rowOf(Class<? extends Fragment> cls, String name) {
        // Position of the first row whose name matches exactly, or -1 when there is none or the
        // adapter isn't set yet.
        return Screens.<ServicePackBean>row(tab(cls), b -> name.equals(b.servicePackageName));
    }

    private ServicePackDetailsActivity openFromList(Class<? extends Fragment> cls, String name) throws Exception {
        openList();
        // The row is looked up again for the tap, since the list may have reloaded between the
        // wait and the tap.
        Wait.until(() -> rowOf(cls, name) >= 0);
        Screen.tapRow(tab(cls), rowOf(cls, name));
        ServicePackDetailsActivity details = Screen.follow(list);
        Wait.until(() -> Screen.shows(details, name));
        return details;
    }

    private AddServicePackActivity openAdd() throws Exception {
        openList();
        Screen.click(list.findViewById(R.id.ll_right));
        // The title bar's right-hand action opens a popup, and its add item leads to the add
        // screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screen.click(popup.getContentView().findViewById(R.id.tv_servicepack_pop_add));
        return Screen.follow(list);
    }

    /**
     * fill writes all four fields, so calling it again overwrites every earlier value.
     */
    private void fill(AddServicePackActivity add, String name, String price) {
        ((EditText) add.findViewById(R.id.et_servicepack_add_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_servicepack_add_jianjie)).setText("每周一次上门");
        ((EditText) add.findViewById(R.id.et_servicepack_add_shuoming)).setText("含血压测量与用药指导");
        ((EditText) add.findViewById(R.id.et_servicepack_add_jiage)).setText(price);
    }

    @Test
    public void newPackWithPictureIsSavedAndShownInUnreleasedList() throws Exception {
        // Puts one 8×8 PNG in a fresh temporary directory and names that directory in the
        // stub.images.dir system property for the picker.
        File dir = Files.createTempDirectory("pack-images").toFile();
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pack.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("stub.images.dir", dir.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String name = "家庭护理包" + System.nanoTime() % 100000;
        AddServicePackActivity add = openAdd();

        Screen.click(add.findViewById(R.id.iv_servicepack_add_image));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The pick intent names its target only by class name, so that class is loaded and started
        // with the same intent.
        Activity selector = Screen.start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        GridView grid = (GridView) selector.findViewById(R.id.gv_image_selector);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);  // 0 is the camera
        // The property is JVM-wide, so it is cleared as soon as the pick is done.
        System.clearProperty("stub.images.dir");
        File uploads = StandIns.uploads().resolve("service_package").toFile();
        // Counts files already in the upload folder; list() is null while the folder doesn't
        // exist, which counts as 0.
        int before = uploads.list() == null ? 0 : uploads.list().length;
        // Hands the selector's result back to the add screen the way the system would; a new file
        // in the upload folder is then awaited.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        Wait.until(() -> uploads.list() != null && uploads.list().length > before);
        SimpleDraweeView picture = (SimpleDraweeView) add.findViewById(R.id.iv_servicepack_add_image);
        Wait.until(() -> picture.getController() != null);  // shown once the upload has answered

        fill(add, name, "120");
        Screen.click(add.findViewById(R.id.ll_right));
        Wait.until(add::isFinishing);
        ServicePackDetailsActivity details = Screen.follow(add);
        Wait.until(() -> Screen.shows(details, name));
        assertTrue(Screen.shows(details, "￥120"));

        // The saved pack must appear in the Wei tab and nowhere in the Yi tab.
        Wait.until(() -> rowOf(WeiServicePackListFragment.class, name) >= 0);
        assertEquals(-1, rowOf(YiServicePackListFragment.class, name));
        JsonObject saved = null;
        // Reads up to 100 unreleased packs of the doctor from the server and keeps the entry with
        // this name.
        for (com.google.gson.JsonElement e : Routing.call("/service/package/list", "{\"doctorAppUserId\":\"" + doctor.appUserId
                + "\",\"released\":\"0\",\"pageSize\":100}").getAsJsonArray("list")) {
            if (name.equals(e.getAsJsonObject().get("servicePackageName").getAsString())) saved = e.getAsJsonObject();
        }
        String url = saved.get("servicePackageUrl").getAsString();
        // The stored URL's last path segment must be a file in the upload folder, tying the saved
        // pack to the uploaded picture.
        assertTrue(url.contains("/service_package/") && new File(uploads, url.substring(url.lastIndexOf('/') + 1)).isFile());
        assertEquals("120", saved.get("servicePackagePrice").getAsString());
    }

    @Test
    public void publishingWithPushMovesPackToReleasedList() throws Exception {
        String name = "推送服务包" + System.nanoTime() % 100000;
        String id = Screens.pack(doctor.appUserId, name, false);
        ServicePackDetailsActivity details = openFromList(WeiServicePackListFragment.class, name);

        // Turns on push before publishing, which is why publishing leads to the push screen that
        // is followed next.
        Screen.click(details.findViewById(R.id.ll_servicepack_tuisong));
        Screen.click(details.findViewById(R.id.bt_servicepack_fabu));
        Activity push = Screen.follow(details);
        Wait.until(() -> Screen.shows(push, "高血压"));
        Screen.click(push.findViewById(R.id.tv_signed_selecte_gxy));
        Screen.click(push.findViewById(R.id.tv_right));
        Wait.until(push::isFinishing);

        // Closing the push screen must also close the details screen, and the server must mark the
        // pack released.
        assertTrue(details.isFinishing());
        assertEquals("1", Screens.serverPack(id).get("released").getAsString());
        Wait.until(() -> rowOf(YiServicePackListFragment.class, name) >= 0);
        assertEquals(-1, rowOf(WeiServicePackListFragment.class, name));
    }

    @Test
    public void unpublishingThenDeletingTakesPackOffBothLists() throws Exception {
        String name = "撤回服务包" + System.nanoTime() % 100000;
        String id = Screens.pack(doctor.appUserId, name, true);
        ServicePackDetailsActivity details = openFromList(YiServicePackListFragment.class, name);

        Screen.click(details.findViewById(R.id.bt_servicepack_fabu));  // 取消发布
        // Waits for the button label to flip; the negative check is needed because 取消发布 itself
        // contains 发布.
        Wait.until(() -> Screen.shows(details, "发布") && !Screen.shows(details, "取消发布"));
        assertEquals("0", Screens.serverPack(id).get("released").getAsString());
        Wait.until(() -> rowOf(WeiServicePackListFragment.class, name) >= 0);
        assertEquals(-1, rowOf(YiServicePackListFragment.class, name));

        Screen.click(details.findViewById(R.id.iv_title_bar_delete));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));  // 确定
        Wait.until(details::isFinishing);
        // After deletion the server answers a lookup of the pack with this status instead of a
        // detail.
        assertEquals(531, Routing.call("/service/package/" + id + "/get", null).getAsJsonObject("response").get("status").getAsInt());
        Wait.until(() -> rowOf(WeiServicePackListFragment.class, name) == -1);
    }

    @Test
    public void priceBelowOneOrEmptyNameIsRefusedBeforeAnyCall() throws Exception {
        String name = "低价服务包" + System.nanoTime() % 100000;
        AddServicePackActivity add = openAdd();
        // Checks one rule at a time: first a price below 1 with a valid name, then an empty name
        // with a valid price.
        fill(add, name, "0.5");
        Screen.click(add.findViewById(R.id.ll_right));
        assertEquals("服务包价格至少为1元", ShadowToast.getTextOfLatestToast());
        fill(add, "", "50");
        Screen.click(add.findViewById(R.id.ll_right));
        assertEquals("请输入服务包名称", ShadowToast.getTextOfLatestToast());
        // After a pause the add screen must still be open and nothing must have been started.
        Wait.idleFor(300);
        assertTrue(!add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
        // Searching the whole response text for the name shows no save went through; with no
        // released filter sent, both states are covered.
        assertEquals(-1, Routing.call("/service/package/list", "{\"doctorAppUserId\":\"" + doctor.appUserId + "\",\"pageSize\":100}")
                .toString().indexOf(name));
    }
}

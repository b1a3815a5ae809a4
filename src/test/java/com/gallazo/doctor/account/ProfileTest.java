/*
 * Before each test, registers a new account on the server; each test then logs it in for the first
 * time, which opens PerfectPersonalInfoActivity. On the avatar path, the header tap opens
 * ImageSelectorActivity, its result is handed back to the profile screen, and the upload's address
 * is later fetched and compared byte for byte with the picked file. The picker is pointed at a
 * per-test temp directory through the stub.images.dir property, which tearDown clears. The second
 * test walks the required-field checks in the order the screen reports them.
 */
package com.gallazo.doctor.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Wait;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.PerfectPersonalInfoActivity;
import com.gallazo.doctor.module.imageselector.view.ImageSelectorActivity;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.gallazo.doctor.account.Accounts.PW;
import static com.gallazo.doctor.account.Accounts.click;
import static com.gallazo.doctor.account.Accounts.next;
import static com.gallazo.doctor.account.Accounts.toast;
import static com.gallazo.doctor.account.Accounts.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complete the profile after the first login (name, sex, birthday, avatar through the image picker and FTP). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Compared with the userSex the server stores after the girl button is chosen.
     */
    private static final String FEMALE = "eb478d0d-683f-11e7-a274-02004c4f4f50";
    private File images;
    private String phone;
    private String id;

    @Before
    public void setUp() throws Exception {
        Routing.install();
        phone = Accounts.newPhone();
        // A registered account without a profile still has isNeedImprove "1", which is what routes
        // its first login to the profile screen.
        id = Accounts.register(phone, PW);
        // A fresh directory per test, so the picker sees only the files this test writes.
        images = Files.createTempDirectory("images").toFile();
        System.setProperty("stub.images.dir", images.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.images.dir");
    }

    /** The first login of a new account opens the profile screen {bean, from:1}. */
    private PerfectPersonalInfoActivity firstLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, PW);
        click(login, R.id.btn_login);
        // The login request is asynchronous; next needs the started intent to exist before it can
        // read it.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, PerfectPersonalInfoActivity.class);
    }

    @Test
    public void completesTheProfileWithAnAvatar() throws Exception {
        File png = new File(images, "face.png");
        // The file is written before the picker is built, so it appears in the grid. An 8×8 image
        // is enough for the byte comparison at the end.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        final PerfectPersonalInfoActivity a = firstLogin();

        // Avatar: picker → FTP upload. As on a device, only what the manifest declares can be granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.getPackageManager()
                .getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        click(a, R.id.sdv_header);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gv_image_selector);
        // Grid position 0 is the camera entry, so position 1 is the first file, face.png.
        grid.performItemClick(null, 1, 1); // 0 is the camera
        // Robolectric does not pass results between separately built activities, so the selector's
        // result code and intent are delivered to the profile screen by hand.
        shadowOf(a).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // a.url is set once the upload has finished.
        Wait.until(() -> a.url != null);

        type(a, R.id.et_name, "林一");
        click(a, R.id.pimg_sex_girl);
        click(a, R.id.tv_birth);
        // Closes the birthday dialog through this view; the assertion below shows that tv_birth
        // was filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_dialog_album).performClick();
        assertFalse(((TextView) a.findViewById(R.id.tv_birth)).getText().toString().isEmpty());
        click(a, R.id.btn_perfect);
        Wait.until(a::isFinishing);

        // Reads the saved user back from the server, which proves the profile request went out
        // with these values.
        JsonObject u = Routing.call("/user/get/" + id, null).getAsJsonObject("detail");
        assertEquals("林一", u.get("userName").getAsString());
        assertEquals(FEMALE, u.get("userSex").getAsString());
        assertEquals("0", u.get("isNeedImprove").getAsString());
        String avatar = u.get("icoImage").getAsString();
        assertEquals(avatar, PreferencesUtils.getString(a, "appUserHeader"));
        assertEquals(id, PreferencesUtils.getString(a, "appUserId"));
        // Fetches the avatar through its URL, so the upload is checked end to end against the
        // bytes of face.png.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void nameSexAndBirthdayAreRequired() throws Exception {
        PerfectPersonalInfoActivity a = firstLogin();
        // Each tap fixes one field, so each toast names the next problem: empty name, then nine
        // characters over the limit of eight, then no sex, then no birthday.
        click(a, R.id.btn_perfect);
        assertEquals("请输入姓名", toast());
        type(a, R.id.et_name, "林一二三四五六七八");
        click(a, R.id.btn_perfect);
        assertEquals("输入的姓名长度不能超过8", toast());
        type(a, R.id.et_name, "林一");
        click(a, R.id.btn_perfect);
        assertEquals("请选择性别", toast());
        click(a, R.id.pimg_sex_boy);
        click(a, R.id.btn_perfect);
        assertEquals("请点击选择生日", toast());
        Wait.idleFor(300);
        // After a 300 ms idle, isNeedImprove is still "1": no partial profile reached the server.
        assertEquals("1", Routing.call("/user/get/" + id, null).getAsJsonObject("detail").get("isNeedImprove").getAsString());
    }
}

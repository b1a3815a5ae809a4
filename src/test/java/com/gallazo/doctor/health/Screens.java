package com.gallazo.doctor.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Screen;
import com.gallazo.doctor.harness.Session;
import com.google.gson.JsonObject;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers for the health and transfer tests: residents of their own (signed with the test
 * doctor on the stand-in), screens started the way the app starts them, and closing them after.
 */
public final class Screens {
    /** A new resident signed offline with doctor 13800000001: {appUserId, signedId, idNumber}. */
    public static String[] signNew(String name) throws IOException {
        // Logs in each time, so the preferences hold the test doctor's session when signing.
        Session.login(Session.DOCTOR);
        // numbers no other tests use (they sign residents born 1980-01-01, phones 136/137...)
        int n = Integer.getInteger("health.residents", 0); // one count per JVM, like its server
        // The count is a system property, so it carries across test classes in one JVM.
        System.setProperty("health.residents", String.valueOf(n + 1));
        // Eight digits of n: n = 5 gives 13300000005.
        String phone = "133" + String.format("%08d", n);
        // The last three digits wrap, so residents 0 and 1000 get the same number.
        String id = idNumber("11010219750615" + String.format("%03d", n % 1000));
        JsonObject r = Routing.call("/signed/offline/save", "{\"doctorAppUserId\":\"doc-1\",\"userName\":\"" + name
                + "\",\"userPhone\":\"" + phone + "\",\"idNumber\":\"" + id + "\",\"birthDay\":\"1980-01-01\","
                + "\"streetAddress\":\"和平街道\",\"detailedAddress\":\"1号楼\"}").getAsJsonObject("detail");
        return new String[]{r.get("residentsAppUserId").getAsString(), r.get("signedId").getAsString(), id};
    }

    /** The 17 digits with their ISO 7064 MOD 11-2 check character. */
    public static String idNumber(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        // Example: 11010219750615000 sums to 186, 186 % 11 = 10, check character '2', giving
        // 110102197506150002.
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** A follow-up saved straight on the server, e.g. parts = "\"bloodOxygen\":{\"bloodOxygen\":96}". */
    public static void followUp(String res, String day, String parts) throws IOException {
        Routing.call("/data/monitoring/save", "{\"residentsAppUserId\":\"" + res + "\",\"doctorAppUserId\":\"doc-1\",\"ctime\":\""
                + day + "\",\"content\":\"随访\"," + parts + "}");
    }

    public <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // A null extras starts the screen with no extras.
        if (extras != null) intent.putExtras(extras);
        return start(cls, intent);
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Screen.start(cls, intent);
    }

    /** Starts the screen that `from` just opened, checking it is the expected one. */
    public <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Robolectric removes the intent it returns, so each started screen can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Destroys every screen started here (they leave the app's event bus). */
    public void close() {
        Screen.closeAll();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        // Arguments are key, value pairs; an odd count throws at the last key.
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }
}

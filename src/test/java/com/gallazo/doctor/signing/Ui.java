package com.gallazo.doctor.signing;

import android.app.Dialog;

import com.gallazo.doctor.harness.Routing;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** Small helpers of the signing tests: unique residents, popup menus, dialogs. */
final class Ui {
    /**
     * Phones and ID numbers both draw from this counter. The start depends on the clock, so
     * separate runs are unlikely to begin at the same numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Ui() {
    }

    /** An 11-digit phone number no one else in this JVM uses. */
    static String uniquePhone() {
        // Counter 1 gives 37 + 10000000 = 10000037, so "13710000037". The result stays eight
        // digits while the counter is below about 2.4 million.
        return "137" + String.format("%08d", SEQ.incrementAndGet() * 37 + 10000000);
    }

    /** A valid 18-digit ID number (birth 1980-01-01) with a unique sequence part. */
    static String idNumber() {
        // Three digits from the same counter; they repeat every 1000 calls.
        String base = "11010119800101" + String.format("%03d", SEQ.incrementAndGet() % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (base.charAt(i) - '0') * w[i];
        // The 18th character is picked by the weighted sum of the first 17 digits, mod 11.
        return base + "10X98765432".charAt(sum % 11);
    }

    /** A resident signed to the logged-in doctor, made on the server: {signedId, residentsAppUserId}. */
    static JsonObject signedResident(String doctorId, String name) throws IOException {
        // Each call gets a new phone and ID number, so the same name can be signed more than once.
        return Routing.call("/signed/offline/save", "{\"doctorAppUserId\":\"" + doctorId + "\",\"userName\":\"" + name
                + "\",\"userPhone\":\"" + uniquePhone() + "\",\"idNumber\":\"" + idNumber()
                + "\",\"birthDay\":\"1980-01-01\",\"userSex\":\"d5639310-683f-11e7-a274-02004c4f4f50\"}").getAsJsonObject("detail");
    }

    /** Picks an entry of the MenuPopupWindow shown last. */
    static void menu(int position) {
        android.widget.PopupWindow pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView lv = (android.widget.ListView) pop.getContentView().findViewById(com.gallazo.doctor.R.id.lv_xialalist);
        // The position is passed as both position and id.
        lv.performItemClick(null, position, position);
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }
}

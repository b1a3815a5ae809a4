package com.gallazo.doctor.pack;

import android.widget.ListView;

import com.gallazo.doctor.harness.Routing;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.Predicate;

/** Small helpers of the service-pack tests: list rows, packs on the server. */
final class Screens {
    private Screens() {
    }

    /** The position of the first row of the list whose item matches, or -1. */
    @SuppressWarnings("unchecked")
    static <E> int row(ListView lv, Predicate<E> p) {
        // An adapter not yet set counts as no match, so Wait.until can keep polling until the list
        // is filled.
        if (lv.getAdapter() == null) return -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The cast is unchecked: the predicate must take the adapter's item type, or the test
            // fails with a ClassCastException.
            if (p.test((E) lv.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    /** A pack of the doctor made on the server (released when asked): its id. */
    static String pack(String doctorId, String name, boolean released) throws IOException {
        // The name and doctor id are put into the JSON unquoted, so they must hold no quote or
        // backslash.
        String id = Routing.call("/service/package/add", "{\"doctorAppUserId\":\"" + doctorId + "\",\"servicePackageName\":\"" + name
                + "\",\"servicePackageIntroduction\":\"简介\",\"servicePackageDesc\":\"说明\",\"servicePackagePrice\":\"88\"}").get("id").getAsString();
        // Releasing needs the id the add call answered, so it can only come second.
        if (released) Routing.call("/service/package/release", "{\"servicePackageId\":\"" + id + "\",\"pushFlag\":\"0\"}");
        return id;
    }

    static JsonObject serverPack(String id) throws IOException {
        // The body is null; only the "detail" object is returned.
        return Routing.call("/service/package/" + id + "/get", null).getAsJsonObject("detail");
    }
}

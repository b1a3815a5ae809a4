/*
 * Stand-in for the Baidu search SDK's GeoCoder. There is no search service here: reverseGeoCode
 * answers on the main thread with city and district from the system properties
 * stub.location.city / stub.location.district (defaults 北京市 / 东城区) and an address text
 * built from them and the coordinates given; the semantic description is empty.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = System.getProperty("stub.location.city", "北京市");
        detail.district = System.getProperty("stub.location.district", "东城区");
        detail.province = detail.city;
        double lat = option.location.latitude;
        double lng = option.location.longitude;
        String address = String.format(Locale.US, "%s%s(%s%.5f,%s%.5f)", detail.city, detail.district,
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lng >= 0 ? "东经" : "西经", Math.abs(lng));
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, "", detail);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

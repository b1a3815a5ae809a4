/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here:
 * after start() each registered listener receives, on the main thread, a network fix (type 161)
 * at the point given by the system properties stub.location.lat / stub.location.lng
 * (default 39.915, 116.404), with stub.location.city (default 北京市), stub.location.district
 * (default 东城区) and stub.location.address (default built from city, district and the
 * coordinates). With a scanSpan of 1000 ms or more the fix repeats until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            List<BDLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<BDLocationListener>(listeners);
            }
            for (BDLocationListener listener : copy) {
                listener.onReceiveLocation(location);
            }
            // Of the option, only the scan span is read here. Other settings, such as the
            // coordinate type, have no effect, while Baidu's SDK converts fixes to the type asked
            // for.
            if (started && option.getScanSpan() >= 1000) {
                mainHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Starts locating; a call while already started changes nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation currentLocation() {
        double lat = doubleProperty("stub.location.lat", 39.915);
        double lng = doubleProperty("stub.location.lng", 116.404);
        String city = System.getProperty("stub.location.city", "北京市");
        String district = System.getProperty("stub.location.district", "东城区");
        String address = System.getProperty("stub.location.address",
                String.format(Locale.US, "%s%s(%.6f,%.6f)", city, district, lat, lng));
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setRadius(40f);
        location.setAddress(city, district, address);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return location;
    }

    private static double doubleProperty(String name, double def) {
        String value = System.getProperty(name);
        if (value == null || value.trim().length() == 0) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

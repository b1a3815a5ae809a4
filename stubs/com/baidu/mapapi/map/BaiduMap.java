/*
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the camera (MapStatus), the overlays and the
 * my-location data of one MapView, and calls the app's listeners as the map would: a camera
 * change runs start / change / finish on the main thread, a tap on a marker calls the marker
 * listener with the Marker instance addOverlay returned, any other tap calls the map listener.
 * No tiles: the view draws the overlays on a plain background (Web Mercator projection).
 */
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(View view) {
        this.view = view;
        this.status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        invalidate();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        invalidate();
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    /** Removes every overlay; the my-location dot stays. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        invalidate();
    }

    /** Moves the camera; the status listener hears start, change and finish on the main thread. */
    public void animateMapStatus(final MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                }
                // The whole update is applied in one step, so onMapStatusChange fires once, with
                // the final camera. The real SDK animates the camera over a duration and reports
                // the steps in between.
                status = update.apply(status);
                invalidate();
                if (listener != null) {
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        invalidate();
    }

    boolean isMyLocationShown() {
        return myLocationEnabled && myLocationData != null;
    }

    void invalidate() {
        view.postInvalidate();
    }

    /** Overlays in drawing order (lowest zIndex first). */
    List<Overlay> sortedOverlays() {
        List<Overlay> sorted = new ArrayList<Overlay>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    // ---- projection: Web Mercator around the camera centre, 256 px tiles scaled by density ----

    private double worldSize() {
        return 256.0 * Math.pow(2, status.zoom - 1) * view.getResources().getDisplayMetrics().density;
    }

    private static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        double world = worldSize();
        float x = (float) (view.getWidth() / 2.0 + (mercX(point.longitude) - mercX(status.target.longitude)) * world);
        float y = (float) (view.getHeight() / 2.0 + (mercY(point.latitude) - mercY(status.target.latitude)) * world);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double mx = mercX(status.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double my = mercY(status.target.latitude) + (y - view.getHeight() / 2.0) / world;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    // ---- gestures, called by the map view ----

    void gestureStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    /** Pans so that the point under (fromX, fromY) ends under (toX, toY). */
    void gestureMove(float fromX, float fromY, float toX, float toY) {
        LatLng newCenter = fromScreen(view.getWidth() / 2f - (toX - fromX), view.getHeight() / 2f - (toY - fromY));
        status = new MapStatus(newCenter, status.zoom);
        invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void gestureFinish() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * onMapPoiClick is never called here, because nothing drawn on this map is a POI. The real SDK
     * calls it when a labelled POI on the map is tapped.
     */
    void tap(Marker hit, float x, float y) {
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
            return;
        }
        if (hit == null && mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}

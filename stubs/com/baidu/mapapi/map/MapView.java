/*
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout (no tiles, no map service) that
 * owns a BaiduMap and draws its markers and my-location dot over a plain background. A drag pans
 * the camera (status listener start / change / finish); a tap hits the top marker under the
 * finger (marker listener) or the map (map click listener).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean showZoomControls = true;
    private boolean showScaleControl = true;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only stored: this stub draws no zoom buttons, unlike the SDK's MapView, which shows or hides
     * them.
     */
    public void showZoomControls(boolean show) {
        showZoomControls = show;
    }

    /**
     * Also only stored: no scale bar is drawn here, unlike the SDK's MapView.
     */
    public void showScaleControl(boolean show) {
        showScaleControl = show;
    }

    /**
     * Only clears the overlays here; the SDK's MapView also releases the map.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        float density = getResources().getDisplayMetrics().density;
        if (map.isMyLocationShown()) {
            MyLocationData data = map.getLocationData();
            PointF p = map.toScreen(new LatLng(data.latitude, data.longitude));
            MyLocationConfiguration config = map.getLocationConfigeration();
            Bitmap icon = config != null && config.customMarker != null ? config.customMarker.getBitmap(getContext()) : null;
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x2b, 0x7c, 0xe9));
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
        for (Overlay overlay : map.sortedOverlays()) {
            if (!(overlay instanceof Marker) || !overlay.visible) {
                continue;
            }
            Marker marker = (Marker) overlay;
            RectF bounds = bounds(marker);
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, null, bounds, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(bounds.centerX(), bounds.bottom - bounds.width() / 2, bounds.width() / 2, paint);
            }
        }
    }

    /** Where a marker's icon sits: bottom centre on its position. */
    private RectF bounds(Marker marker) {
        PointF p = map.toScreen(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        float density = getResources().getDisplayMetrics().density;
        float w = icon != null && !icon.isRecycled() ? icon.getWidth() : 16 * density;
        float h = icon != null && !icon.isRecycled() ? icon.getHeight() : 16 * density;
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag and a tap are handled; the SDK's map also zooms on a pinch or a
        // double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    map.gestureMove(lastX, lastY, event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureMove(lastX, lastY, event.getX(), event.getY());
                    map.gestureFinish();
                } else {
                    map.tap(markerAt(event.getX(), event.getY()), event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.gestureFinish();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The top-most visible marker whose icon covers (x, y), or null. */
    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = map.sortedOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && overlay.visible && bounds((Marker) overlay).contains(x, y)) {
                return (Marker) overlay;
            }
        }
        return null;
    }
}

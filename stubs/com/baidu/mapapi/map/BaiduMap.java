// Stand-in for the Baidu Map SDK's BaiduMap (not the real SDK): the state of one MapView - its
// status (centre, zoom), overlays, my-location point, info window and listeners. Overlays may be
// added and removed from any thread; listeners are called on the main thread. The view is a plain
// Web-Mercator projection around the centre, drawn by MapView.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one map view's centre, zoom and overlays and converts between coordinates and pixels:
 * setStatus recomputes the visible bounds from the view corners whenever the centre, zoom or view
 * size changes, toScreen and fromScreen project through Mercator scaled by 256 density pixels
 * times two to the zoom, onTouch pans by shifting the centre by the finger's movement, and onTap
 * routes taps. Unlike the real SDK, nothing here draws map tiles, and the map type, traffic and
 * buildings settings are stored without changing what is drawn.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final int TILE_SIZE = 256;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this);
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();

    private volatile MapStatus status;
    private volatile int width;
    private volatile int height;
    private volatile float minZoom = 3f;
    private volatile float maxZoom = 21f;
    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile boolean buildingsEnabled = true;
    private volatile boolean trafficEnabled;
    private volatile boolean myLocationEnabled;
    private volatile MyLocationConfiguration locationConfiguration;
    private volatile MyLocationData locationData;
    private volatile InfoWindow infoWindow;
    private volatile OnMapClickListener mapClickListener;
    private volatile OnMapTouchListener mapTouchListener;
    private volatile OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view, MapStatus initial) {
        this.view = view;
        this.status = initial != null ? initial : new MapStatus.Builder().build();
    }

    // ------------------------------------------------------------------ settings

    public void setMapType(int type) {
        // The type is only stored; draw never reads it, so a satellite type looks the same as the
        // normal one, unlike the real SDK, which switches to imagery.
        mapType = type;
        invalidate();
    }

    public void setBuildingsEnabled(boolean enabled) {
        // Stored only; no buildings are ever drawn, unlike the real SDK, which shows buildings
        // when this is on.
        buildingsEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        // Stored only; no traffic layer is drawn, unlike the real SDK, which overlays live traffic
        // when this is on.
        trafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Later zoom changes are kept within these levels. */
    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = Math.max(max, min);
        minZoom = Math.min(max, min);
        MapStatus s = status;
        setStatus(new MapStatus(s.target, clampZoom(s.zoom), null));
    }

    // ------------------------------------------------------------------ my location

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        // The data is only drawn at its point; the map centre never follows it, whatever the
        // configuration, while the real SDK can keep the map centred on the location.
        locationData = data;
        invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    // ------------------------------------------------------------------ listeners

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Listeners are asked in the order added until one returns true. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    // ------------------------------------------------------------------ status

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Applies the change at once (the stand-in does not animate) and reports start, change and
     * finish to the status listener.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus old = status;
        LatLng target = old.target;
        float zoom = old.zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = fitZoom(update.bounds, zoom);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (update.zoom != null) {
                zoom = update.zoom;
            }
        }
        setStatus(new MapStatus(target, clampZoom(zoom), null));
        final MapStatus now = status;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(old);
                    listener.onMapStatusChange(now);
                    listener.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    // ------------------------------------------------------------------ overlays

    /** A marker's options give a Marker, a ground overlay's a GroundOverlay, a line's a Polyline. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options == null ? null : options.createOverlay();
        if (overlay != null) {
            overlay.map = this;
            overlays.add(overlay);
            invalidate();
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.map = null;
            invalidate();
        }
    }

    /** Removes every overlay and the info window; the my-location point stays. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        invalidate();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            invalidate();
        }
    }

    // ------------------------------------------------------------------ hooks for tests

    /** Hook for tests: the overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Hook for tests: where a point is drawn in the view (to tap it), or null before layout. */
    public Point toScreenLocation(LatLng latLng) {
        PointF p = toScreen(latLng);
        return p == null ? null : new Point(Math.round(p.x), Math.round(p.y));
    }

    // ------------------------------------------------------------------ projection

    void setViewSize(int w, int h) {
        width = w;
        height = h;
        MapStatus s = status;
        setStatus(new MapStatus(s.target, s.zoom, null));
    }

    private double worldSize(float zoom) {
        return TILE_SIZE * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercatorY(double lat) {
        double clamped = Math.max(-85.0511, Math.min(85.0511, lat));
        double rad = Math.toRadians(clamped);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2;
    }

    PointF toScreen(LatLng latLng) {
        if (latLng == null || width == 0 || height == 0) {
            return null;
        }
        MapStatus s = status;
        double world = worldSize(s.zoom);
        double x = (mercatorX(latLng.longitude) - mercatorX(s.target.longitude)) * world + width / 2.0;
        double y = (mercatorY(latLng.latitude) - mercatorY(s.target.latitude)) * world + height / 2.0;
        return new PointF((float) x, (float) y);
    }

    LatLng fromScreen(float x, float y) {
        MapStatus s = status;
        double world = worldSize(s.zoom);
        double mx = mercatorX(s.target.longitude) + (x - width / 2.0) / world;
        double my = mercatorY(s.target.latitude) + (y - height / 2.0) / world;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /** The largest zoom at which the box fills at most 80% of the view. */
    private float fitZoom(LatLngBounds bounds, float current) {
        if (width == 0 || height == 0) {
            return current;
        }
        double dx = Math.abs(mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude));
        double dy = Math.abs(mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude));
        double unit = TILE_SIZE * view.getResources().getDisplayMetrics().density;
        double zx = dx == 0 ? maxZoom : log2(width * 0.8 / (dx * unit));
        double zy = dy == 0 ? maxZoom : log2(height * 0.8 / (dy * unit));
        return (float) Math.floor(Math.min(zx, zy));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private void setStatus(MapStatus s) {
        LatLngBounds bound = null;
        if (width > 0 && height > 0) {
            status = new MapStatus(s.target, s.zoom, null);
            bound = new LatLngBounds.Builder().include(fromScreen(0, 0)).include(fromScreen(width, height)).build();
        }
        status = new MapStatus(s.target, s.zoom, bound);
        invalidate();
    }

    // ------------------------------------------------------------------ touch

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private MapStatus dragStart;

    boolean onTouch(MotionEvent event, float touchSlop) {
        OnMapTouchListener touchListener = mapTouchListener;
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    dragStart = status;
                    OnMapStatusChangeListener listener = statusChangeListener;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(dragStart);
                    }
                }
                if (dragging) {
                    MapStatus s = status;
                    LatLng centre = fromScreen(width / 2f - (event.getX() - lastX), height / 2f - (event.getY() - lastY));
                    setStatus(new MapStatus(centre, s.zoom, null));
                    OnMapStatusChangeListener listener = statusChangeListener;
                    if (listener != null) {
                        listener.onMapStatusChange(status);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    OnMapStatusChangeListener listener = statusChangeListener;
                    if (listener != null) {
                        listener.onMapStatusChangeFinish(status);
                    }
                } else {
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** A tap goes to the info window, then the zoom controls, then the topmost marker, then the map. */
    void onTap(float x, float y) {
        InfoWindow window = infoWindow;
        if (window != null) {
            RectF r = infoWindowBounds(window);
            if (r != null && r.contains(x, y)) {
                if (window.listener != null) {
                    window.listener.onInfoWindowClick();
                }
                return;
            }
        }
        if (view.zoomControlsEnabled()) {
            if (zoomInBounds().contains(x, y)) {
                animateMapStatus(new MapStatusUpdate(null, status.zoom + 1, null));
                return;
            }
            if (zoomOutBounds().contains(x, y)) {
                animateMapStatus(new MapStatusUpdate(null, status.zoom - 1, null));
                return;
            }
        }
        List<Marker> markers = markersTopFirst();
        for (Marker marker : markers) {
            RectF r = marker.screenBounds(this);
            if (r != null && r.contains(x, y)) {
                for (OnMarkerClickListener listener : markerClickListeners) {
                    if (listener.onMarkerClick(marker)) {
                        break;
                    }
                }
                return;
            }
        }
        OnMapClickListener listener = mapClickListener;
        if (listener != null) {
            listener.onMapClick(fromScreen(x, y));
        }
    }

    private List<Marker> markersTopFirst() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.reverse(markers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(b.zIndex, a.zIndex);
            }
        });
        return markers;
    }

    // ------------------------------------------------------------------ drawing

    void invalidate() {
        view.postInvalidate();
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private RectF infoWindowBounds(InfoWindow window) {
        Bitmap bitmap = window.bitmap != null ? window.bitmap.getBitmap() : null;
        PointF p = toScreen(window.position);
        if (bitmap == null || p == null) {
            return null;
        }
        float bottom = p.y + window.yOffset;
        return new RectF(p.x - bitmap.getWidth() / 2f, bottom - bitmap.getHeight(), p.x + bitmap.getWidth() / 2f, bottom);
    }

    private float controlSize() {
        return 40 * view.getResources().getDisplayMetrics().density;
    }

    private RectF zoomInBounds() {
        float s = controlSize();
        return new RectF(width - s * 1.25f, height - s * 2.5f, width - s * 0.25f, height - s * 1.5f);
    }

    private RectF zoomOutBounds() {
        float s = controlSize();
        return new RectF(width - s * 1.25f, height - s * 1.5f, width - s * 0.25f, height - s * 0.5f);
    }

    void draw(Canvas canvas) {
        // A flat colour stands where the real SDK draws its base map, so only overlays, the
        // location point, the info window and the controls are seen.
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE4));
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                int rank = Integer.compare(rank(a), rank(b));
                return rank != 0 ? rank : Integer.compare(a.zIndex, b.zIndex);
            }
        });
        for (Overlay overlay : sorted) {
            overlay.draw(canvas, this);
        }
        drawMyLocation(canvas);
        InfoWindow window = infoWindow;
        if (window != null) {
            RectF r = infoWindowBounds(window);
            if (r != null) {
                canvas.drawBitmap(window.bitmap.getBitmap(), r.left, r.top, null);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (uiSettings.compassEnabled) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(controlSize() / 2);
            // The compass is a fixed letter in the corner that never turns, since this map has no
            // rotation, unlike the real SDK's compass icon, which shows the map's heading.
            canvas.drawText("N", controlSize() / 2, controlSize(), paint);
        }
        if (view.zoomControlsEnabled()) {
            drawControl(canvas, zoomInBounds(), "+", paint);
            drawControl(canvas, zoomOutBounds(), "-", paint);
        }
    }

    private static int rank(Overlay overlay) {
        if (overlay instanceof GroundOverlay) {
            return 0;
        }
        return overlay instanceof Marker ? 2 : 1;
    }

    private void drawMyLocation(Canvas canvas) {
        MyLocationData data = locationData;
        if (!myLocationEnabled || data == null) {
            return;
        }
        PointF p = toScreen(new LatLng(data.latitude, data.longitude));
        if (p == null) {
            return;
        }
        MyLocationConfiguration configuration = locationConfiguration;
        Bitmap bitmap = configuration != null && configuration.customMarker != null
                ? configuration.customMarker.getBitmap() : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            // A fixed-size dot is drawn; unlike the real SDK, no accuracy circle or direction
            // arrow is shown.
            canvas.drawCircle(p.x, p.y, 8 * view.getResources().getDisplayMetrics().density, paint);
        }
    }

    private void drawControl(Canvas canvas, RectF r, String label, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(r.height() * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, r.centerX(), r.centerY() + r.height() * 0.2f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}

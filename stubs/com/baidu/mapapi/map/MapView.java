// Stand-in for the Baidu Map SDK's MapView (not the real SDK): a plain Android view that draws its
// BaiduMap - background, lines, markers, the my-location point and the info window - and turns
// touches into drags (moving the centre), taps on markers (the marker click listeners) and taps on
// the map (the map click listener). No tiles are loaded.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {

    private final BaiduMap map;
    private final boolean zoomControlsEnabled;
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        BaiduMapOptions o = options != null ? options : new BaiduMapOptions();
        zoomControlsEnabled = o.zoomControlsEnabled;
        map = new BaiduMap(this, o.mapStatus);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomControlsEnabled = true;
        map = new BaiduMap(this, null);
    }

    public BaiduMap getMap() {
        return map;
    }

    boolean zoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** Drawing resumes. */
    public void onResume() {
        paused = false;
        invalidate();
    }

    /** Drawing stops until onResume; the map keeps its overlays. */
    public void onPause() {
        paused = true;
    }

    /** Drops every overlay; the view draws nothing more. */
    public void onDestroy() {
        destroyed = true;
        map.clear();
        map.setMyLocationData(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setViewSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!paused && !destroyed) {
            map.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !isEnabled()) {
            return false;
        }
        boolean handled = map.onTouch(event, ViewConfiguration.get(getContext()).getScaledTouchSlop());
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

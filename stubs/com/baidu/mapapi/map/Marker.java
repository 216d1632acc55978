// Stand-in for the Baidu Map SDK's Marker (not the real SDK): an icon at a point, its bottom
// centre on the point. A tap on it reaches the map's marker click listeners.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private static final float DEFAULT_RADIUS = 12f;

    private final LatLng position;
    private final BitmapDescriptor icon;
    private volatile String title;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        super(zIndex);
        this.position = position;
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Where the marker sits on screen, or null when the map is not laid out. */
    RectF screenBounds(BaiduMap map) {
        PointF p = map.toScreen(position);
        if (p == null) {
            return null;
        }
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap == null) {
            return new RectF(p.x - DEFAULT_RADIUS, p.y - 2 * DEFAULT_RADIUS, p.x + DEFAULT_RADIUS, p.y);
        }
        return new RectF(p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), p.x + bitmap.getWidth() / 2f, p.y);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        RectF r = screenBounds(map);
        if (r == null) {
            return;
        }
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, r.left, r.top, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(r.centerX(), r.centerY(), DEFAULT_RADIUS, paint);
        }
    }
}

// Stand-in for the Baidu Map SDK's GroundOverlay (not the real SDK): an image stretched over a
// box of the map.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stretches the image from the bounds' north-west to south-east screen corner; a missing image,
 * bounds or projection draws nothing.
 */
public final class GroundOverlay extends Overlay {

    private final LatLngBounds bounds;
    private final BitmapDescriptor image;

    GroundOverlay(LatLngBounds bounds, BitmapDescriptor image, int zIndex) {
        super(zIndex);
        this.bounds = bounds;
        this.image = image;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        Bitmap bitmap = image != null ? image.getBitmap() : null;
        if (bitmap == null || bounds == null) {
            return;
        }
        PointF nw = map.toScreen(new LatLng(bounds.northeast.latitude, bounds.southwest.longitude));
        PointF se = map.toScreen(new LatLng(bounds.southwest.latitude, bounds.northeast.longitude));
        if (nw == null || se == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, new RectF(nw.x, nw.y, se.x, se.y), null);
    }
}

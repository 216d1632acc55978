// Stand-in for the Baidu Map SDK's Polyline (not the real SDK): a line through points, in one
// colour or with one colour per point (the segment ending at point i takes colour i).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final List<Integer> colors;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, List<Integer> colors, int color, int width, int zIndex) {
        super(zIndex);
        this.points = points;
        this.colors = colors;
        this.color = color;
        this.width = width;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (points.size() < 2) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        PointF from = map.toScreen(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            PointF to = map.toScreen(points.get(i));
            if (from == null || to == null) {
                return;
            }
            if (colors != null && !colors.isEmpty()) {
                Integer c = colors.get(Math.min(i, colors.size() - 1));
                paint.setColor(c != null ? c : color);
            } else {
                paint.setColor(color);
            }
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            from = to;
        }
    }
}

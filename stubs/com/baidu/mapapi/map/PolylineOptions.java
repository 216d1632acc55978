// Stand-in for the Baidu Map SDK's PolylineOptions (not the real SDK). The point and colour lists
// are copied, so the caller may reuse its lists afterwards.
package com.baidu.mapapi.map;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private int width = 5;
    private int color = Color.BLACK;
    private List<LatLng> points = new ArrayList<>();
    private List<Integer> colors;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors == null ? null : new ArrayList<>(colors);
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(points, colors, color, width, 0);
    }
}
